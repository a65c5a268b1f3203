package com.briroria.tappingsolution.enums

/**
 * The screen a user came from when opening another one; [value] is the text analytics sends as
 * the "Source" property and the form the screens pass it in.
 */
enum class ScreenViewSource(val value: String) {
    DASHBOARD("Dashboard"),
    LIBRARY("Library"),
    AUDIOBOOKS("Audiobooks"),
    CHALLENGES("Challenges"),
    MY_CHALLENGES("My Challenges"),
    QUICK_TAPS("Quick Taps"),
    SERIES("Series"),
    SEARCH("Search"),
    SETTINGS("Settings"),
    FAVORITES("Favorites"),
    RECENTS("Recents"),
    DETAILS_LIST("Details List"),
    CARD_SCREEN("Card Screen"),
    CHOOSE_CARD_SCREEN("Choose Card Screen"),
    SEE_ALL_CARDS("See All Cards"),
    AUDIO_PLAYER("Audio Player"),
    ONBOARDING("Onboarding"),
    DEEPLINK("Deeplink"),
    UNKNOWN("Unknown");

    /** The name analytics reports for this source. */
    fun screenName(): String = value
}
