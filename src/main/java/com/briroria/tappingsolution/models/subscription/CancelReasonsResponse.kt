/*
 * Gson reads the response's "objects" array into a list of cancel reasons, empty until filled.
 */
package com.briroria.tappingsolution.models.subscription

import com.briroria.tappingsolution.models.BaseResponse
import com.google.gson.annotations.SerializedName

data class CancelReasonsResponse(
    @SerializedName("objects") var objects: ArrayList<CancelReason> = arrayListOf()
) : BaseResponse()
