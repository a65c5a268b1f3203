package com.briroria.tappingsolution.analytics

/**
 * The screens analytics can name as the current one or as the source of an upgrade. [screenName]
 * is the text sent as the "Source" property.
 */
enum class CurrentScreenEnum(val screenName: String) {
    AUDIOBOOK_SCREEN("Audiobooks Screen"),
    AUDIOBOOK_TABLE_OF_CONTENTS_SCREEN("Audiobook Table Of Contents Screen"),
    CHALLENGE_DETAIL_SCREEN("Challenge Detail Screen"),
    CHALLENGE_SUMMARY_SCREEN("Challenges Screen"),
    CHOOSE_CARD_SCREEN("Choose Card Screen"),
    DAILY_INSPIRATION_DETAIL_SCREEN("Daily Inspiration Detail Screen"),
    DAILY_INSPIRATION_SEE_ALL_SCREEN("Daily Inspiration See All Screen"),
    DASHBOARD_SCREEN("Dashboard Screen"),
    DOWNLOAD_DETAIL_SCREEN("Downloaded Screen"),
    EDIT_ACCOUNT_SCREEN("Edit Account Screen"),
    FAVORITES_SCREEN("Favorites Screen"),
    LIBRARY_SCREEN("Library Screen"),
    MANAGE_ACCOUNT_SCREEN("Manage Account Screen"),
    MEDITATION_DETAIL_SCREEN("Meditation Detail Screen"),
    ONBOARDING_FREE_TRIAL_SCREEN("Onboarding Free Trial Screen"),
    ONBOARDING_FREE_TRIAL_SECOND_SCREEN("Onboarding Free Trial Second Screen"),
    ONBOARDING_REGULAR_UPGRADE_SCREEN("Onboarding Regular Upgrade Screen"),
    QUICK_TAPS("Quick Taps Screen"),
    SEARCH_SCREEN("Search Screen"),
    SEE_ALL_CARDS_SCREEN("See All Cards Screen"),
    SEE_ALL_SCREEN("See All Screen"),
    SERIES_DETAIL_SCREEN("Series Detail Screen"),
    SETTINGS_SCREEN("Settings Screen"),
    TRIGGERED_FREE_TRIAL_SCREEN("Triggered Free Trial Screen");

    /** The same text as [screenName], for the callers that call it as a function. */
    fun screenName(): String = screenName
}
