/*
 * Response model whose "objects" JSON field is read into a list of quick-tap subcategories.
 */
package com.briroria.tappingsolution.models.quicktaps

import com.briroria.tappingsolution.models.BaseResponse

import json.JsonKey

data class QuickTapSubCategoryListResponse(
    @field:JsonKey("objects") var quickTapSubCategoryList: ArrayList<QuickTapSubCategory>
) : BaseResponse()
