/*
 * Response carrying a flat quick tap list under the "objects" key, extending BaseResponse.
 */
package com.briroria.tappingsolution.models.quicktaps

import com.briroria.tappingsolution.models.BaseResponse
import mo.c_2

data class QuickTapListResponse(
    @c_2("objects")
    var quickTapList: ArrayList<QuickTap>
): BaseResponse()
