/*
 * Holds the nullable remaining_views count returned inside CardViewResponse.
 */
package com.briroria.tappingsolution.models.decks.response

import jp.JsonName

data class RemainingViewsResponse(
    @field:JsonName("remaining_views")
    val remainingViews: Int?,
)
