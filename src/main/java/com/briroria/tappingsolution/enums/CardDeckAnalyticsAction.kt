package com.briroria.tappingsolution.enums

/**
 * The card-deck analytics values: how a card was chosen and how it was flipped (the view model
 * sends each as its label from ui/).
 */
sealed class CardDeckAnalyticsAction {
    enum class CardSelectionType { PICK_FOR_ME_BUTTON, MANUAL_SELECTION }

    enum class FlipMethod { MANUAL_TAP_TO_FLIP, FLIP_BUTTON }
}
