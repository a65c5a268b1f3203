/*
 * Holds a user id plus attribution and age-range strings, each nullable and null by default.
 */
package com.briroria.tappingsolution.models.attribution

import json.JsonName

data class AttributionSaveResponse(
    @JsonName("user_id")
    val userId: Int? = null,

    @JsonName("user_attribution")
    val userAttribution: String? = null,

    @JsonName("user_age_range")
    val userAgeRange: String? = null
)
