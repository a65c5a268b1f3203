package com.briroria.tappingsolution.models.tapping

import com.briroria.tappingsolution.models.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Response for tapping media
 */
data class TappingMediaResponse(
    @SerializedName("objects") var tappingMediaList: List<TappingMedia>,
    @SerializedName("count") var tappingMediaCount: Int,
): BaseResponse()
