/*
 * Envelope holding a success flag and one CardResponse as its data.
 */
package com.briroria.tappingsolution.models.decks.response

data class CardApiResponse(
    val success: Boolean,
    val data: CardResponse
)
