/*
 * Holds a user's session and purchase statistics under snake_case JSON keys; every value is
 * nullable and starts as null.
 */
package com.briroria.tappingsolution.models.amplitude

import com.briroria.tappingsolution.models.BaseResponse
import json.JsonName

/**
 * Represents analytics/profile info for a user as sent to Amplitude.
 */
class AmplitudeUserProps : BaseResponse() {

    @JsonName("user_id")
    var userId: Int? = null

    @JvmField
    @JsonName("last_session_day")
    var lastSessionDay: String? = null

    @JvmField
    @JsonName("first_session_day")
    var firstSessionDay: String? = null

    @JvmField
    @JsonName("avg_session_minutes")
    var avgSessionMinutes: Int? = null

    @JvmField
    @JsonName("total_app_open")
    var totalAppOpen: Int? = null

    @JvmField
    @JsonName("all_session_minutes")
    var allSessionMinutes: Int? = null

    @JsonName("first_purchase")
    var firstPurchase: String? = null

    @JsonName("last_purchase_date")
    var lastPurchaseDate: String? = null

    @JvmField
    @JsonName("first_time_login")
    var firstTimeLogin: String? = null
}
