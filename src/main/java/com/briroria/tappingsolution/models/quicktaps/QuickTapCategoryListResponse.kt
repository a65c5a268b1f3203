/*
 * Response carrying quick tap categories under the "objects" key, extending BaseResponse.
 */
package com.briroria.tappingsolution.models.quicktaps

import com.briroria.tappingsolution.models.BaseResponse
import mo.c_2

data class QuickTapCategoryListResponse(
    @c_2("objects")
    var quickTapCategoryList: ArrayList<QuickTapCategory>
): BaseResponse()
