/*
 * Turns a search hit's object type into the label that click and conversion events carry. Each
 * type has a fixed label, and of() picks the constant for a type.
 */
package com.briroria.tappingsolution.managers.algoliasearch

import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType

/** A clicked search result's kind, as the insights click and conversion events name it. */
enum class AlgoliaTypesClicked(val value: String) {
    SESSION("Session Clicked"),
    SERIES("Series Clicked"),
    AUDIOBOOK("Audiobook Clicked"),
    CHALLENGE("Challenge Clicked"),
    DAILY_INSPIRATION("Daily Inspiration Clicked"),
    QUICK_TAP("Quick Tap Clicked"),
    OTHER("Result Clicked");

    companion object {
        /**
         * JvmStatic lets Java callers write AlgoliaTypesClicked.of(type) without going through
         * Companion.
         */
        @JvmStatic
        fun of(type: AlgoliaObjectType): AlgoliaTypesClicked = when (type) {
            AlgoliaObjectType.SESSION -> SESSION
            AlgoliaObjectType.SERIES -> SERIES
            AlgoliaObjectType.AUDIOBOOK -> AUDIOBOOK
            AlgoliaObjectType.CHALLENGE -> CHALLENGE
            AlgoliaObjectType.DAILY_INSPIRATION -> DAILY_INSPIRATION
            // The object type is QUICK_TAP_SESSION, but the constant is QUICK_TAP. Any type not
            // listed above falls through to OTHER.
            AlgoliaObjectType.QUICK_TAP_SESSION -> QUICK_TAP
            else -> OTHER
        }
    }
}
