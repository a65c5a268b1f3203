package com.briroria.tappingsolution.enums

/**
 * The feature whose premium content led to an upgrade screen; [analyticsString] is what the
 * upgrade events send as "Triggering Feature".
 */
enum class TriggeringFeature(val analyticsString: String) {
    DASHBOARD("Dashboard"),
    LIBRARY("Library"),
    MEDITATION("Meditation"),
    SERIES("Series"),
    AUDIOBOOK("Audiobook"),
    CHALLENGE("Challenge"),
    QUICK_TAP("Quick Tap"),
    CARD_DECK("Card Deck"),
    SETTINGS("Settings"),
    DEEPLINK("Deeplink"),
    UNKNOWN("Unknown")
}
