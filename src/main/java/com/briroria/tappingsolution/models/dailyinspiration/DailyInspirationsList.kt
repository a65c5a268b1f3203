/*
 * Holds a parsed JSON response: the data array of daily inspirations and its description text.
 */
package com.briroria.tappingsolution.models.dailyinspiration

import androidx.annotation.Keep
import json.JsonName

@Keep
data class DailyInspirationsList(
    @JsonName(value = "data")
    val dailyInspirationList: List<DailyInspiration>,
    @JsonName(value = "description")
    val description: String
)
