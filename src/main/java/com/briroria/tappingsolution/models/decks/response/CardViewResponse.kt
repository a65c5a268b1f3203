/*
 * Pairs a nullable success flag with the remaining-views data for a card view.
 */
package com.briroria.tappingsolution.models.decks.response

data class CardViewResponse(
    val success: Boolean?,
    val data: RemainingViewsResponse?,
)
