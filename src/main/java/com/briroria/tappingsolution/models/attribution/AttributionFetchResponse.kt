/*
 * Holds a show flag and a list of option strings; missing values default to false and an empty
 * list.
 */
package com.briroria.tappingsolution.models.attribution

import json.JsonName

data class AttributionFetchResponse(
    @JsonName("show")
    val show: Boolean = false,

    @JsonName("options")
    val options: List<String> = emptyList()
)
