package com.briroria.tappingsolution.models.decks.domain

/**
 * Holds the remaining number of views of a card deck.
 */
data class CardStats(val remainingViews: Int)
