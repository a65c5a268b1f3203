/*
 * Immutable domain model for one card of a deck, built by the CardResponse mappers from API data.
 */
package com.briroria.tappingsolution.models.decks.domain

/**
 * Only id and deckId must be given; every other field falls back to an empty string, false or
 * zero.
 */
data class TappingCard(
        val id: Int,
        val deckId: Int,
        val title: String = "",
        val subtitle: String = "",
        val backImageUrl: String = "",
        val frontImageUrl: String = "",
        val isFavorite: Boolean = false,
        val linkedContentButtonIconUrl: String = "",
        val linkedContentButtonText: String = "",
        val linkedContentUrl: String = "",
        val shareDeeplinkUrl: String = "",
        val shareImageUrl: String = "",
        val sortOrder: Int = 0
)
