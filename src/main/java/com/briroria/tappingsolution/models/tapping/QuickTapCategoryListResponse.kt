/*
 * Gson reads the "objects" array into tappingCategoryList, which has no default and must be passed
 * when built in code.
 */
package com.briroria.tappingsolution.models.tapping

import com.briroria.tappingsolution.models.BaseResponse
import com.google.gson.annotations.SerializedName

data class QuickTapCategoryListResponse(
    @SerializedName("objects") var tappingCategoryList: ArrayList<TappingCategory>,
) : BaseResponse()
