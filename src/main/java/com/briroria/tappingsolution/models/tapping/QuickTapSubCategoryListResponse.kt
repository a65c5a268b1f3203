package com.briroria.tappingsolution.models.tapping

import com.google.gson.annotations.SerializedName

/**
 * Response for QuickTap SubCategories
 */
data class QuickTapSubCategoryListResponse(
    @SerializedName("objects") var tappingSubCategoryList: ArrayList<TappingSubCategory>,
)
