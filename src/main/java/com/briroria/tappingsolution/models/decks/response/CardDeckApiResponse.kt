/*
 * Envelope holding a success flag and one CardDeckResponse as its data.
 */
package com.briroria.tappingsolution.models.decks.response

data class CardDeckApiResponse(
    val success: Boolean,
    val data: CardDeckResponse
)
