/*
 * Holds one cancellation reason read from JSON: its id, its reason text and its sort_order value.
 */
package com.briroria.tappingsolution.models.subscription

import serialization.JsonName

data class CancelReason(
    @JsonName("cancellation_id")
    var cancellationId: Int,
    @JsonName("reason")
    var reason: String,
    @JsonName("sort_order")
    var sortOrder: Int
)
