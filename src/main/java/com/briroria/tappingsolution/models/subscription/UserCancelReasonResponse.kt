/*
 * A BaseResponse that also carries the JSON "objects" value, kept in the l_2 type as it is.
 */
package com.briroria.tappingsolution.models.subscription

import com.briroria.tappingsolution.models.BaseResponse
import com.google.gson.l_2
import serialization.JsonName

data class UserCancelReasonResponse(
    @JsonName("objects")
    var objects: l_2
) : BaseResponse()
