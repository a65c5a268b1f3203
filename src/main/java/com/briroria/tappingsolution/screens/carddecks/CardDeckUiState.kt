package com.briroria.tappingsolution.screens.carddecks

import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard

/**
 * Represents the UI state for the card deck screen.
 *
 * @property tappingMeditationCount The number of times the user has meditated.
 * @property cardDeckLoading Indicates whether the card decks are currently loading.
 */
data class CardDeckUiState(
    val tappingMeditationCount: Int = 0,
    val cardDeckLoading: Boolean = false,
    val cardDecks: List<CardDeck> = emptyList(),
    val selectedCardDeck: CardDeck? = null,
    val showSnackBar: Boolean = false,
    val freeDraw: Int = 0,
    val showUpgradeDialog: Boolean = false,
    val canSeeCard: Boolean = false,
    val isPremiumUser: Boolean = false,
    val hasCompletedFreeTrial: Boolean = false,
    val selectedCard: TappingCard? = null,
    val showWrapperCard: Boolean = false,
    val hasPopped: Boolean = false,
) {
    /** The choose-card screen's names: the selected deck's free views left (the backend's count), shown while the deck is locked for the user; free draws (general info) open it as the view model's canDrawCard does. */
    val cardsRemaining: Int get() = selectedCardDeck?.remainingViews ?: 0
    val showCardsRemaining: Boolean get() = !isPremiumUser
    val hasUnlimitedCards: Boolean get() = freeDraw > 0
    /** The upgrade dialog's names: the free draws it tells of, and whether the trial is used (true opens the post-trial offer, false the free-trial one). */
    val freeCount: Int get() = freeDraw
    val showPrice: Boolean get() = hasCompletedFreeTrial
}
