package com.briroria.tappingsolution.models.quicktaps

import com.briroria.tappingsolution.models.BaseResponse

import json.JsonKey

/*
    The QuickTapsHistory object is what is returned when retrieving a quick taps progress
*/
data class QuickTapsHistory(
    @field:JsonKey("objects") var quickTapsHistoryMap: Map<String, ArrayList<QuickTap>>
) : BaseResponse()
