package com.briroria.tappingsolution.enums.details

/**
 * The "see all" lists. The order matters: screens branch on the ordinal (0 favorites, 1 downloads,
 * 2 history, 3 recommended, 4 popular, 5 my series, 6 series in progress, 7 audiobooks in progress,
 * 8 challenges in progress, 9 featured quick taps, 10/11 category/subcategory quick taps, 12/13
 * category/subcategory sessions). Intents carry it by name.
 */
enum class DetailsListEnum {
    FAVORITES,
    DOWNLOADS,
    HISTORY,
    RECOMMENDED,
    POPULAR,
    SERIES,
    SERIES_IN_PROGRESS,
    AUDIOBOOKS_IN_PROGRESS,
    CHALLENGES_IN_PROGRESS,
    FEATURED_QUICK_TAPS,
    CATEGORY_QUICK_TAPS,
    SUBCATEGORY_QUICK_TAPS,
    CATEGORY_SESSIONS,
    SUBCATEGORY_SESSIONS,
    UNKNOWN;

    /** The list as the screens it opens name where they came from (written from PlayQuickTapAction). */
    fun sourceName(): String = name

    /** The names some screens and their analytics use for the same lists. */
    companion object {
        @JvmField val FAVORITES_SCREEN = FAVORITES
        @JvmField val DOWNLOAD_DETAIL_SCREEN = DOWNLOADS
        @JvmField val MEDITATION_PROGRESS = HISTORY
        @JvmField val SUGGESTED_FOR_YOU = RECOMMENDED
        @JvmField val AUDIOBOOKS = AUDIOBOOKS_IN_PROGRESS
        @JvmField val CHALLENGES = CHALLENGES_IN_PROGRESS
        @JvmField val FEATURED = FEATURED_QUICK_TAPS
        @JvmField val QUICK_TAPPING_LIBRARY_CATEGORY = CATEGORY_QUICK_TAPS
        @JvmField val QUICK_TAPPING_LIBRARY_SUBCATEGORY = SUBCATEGORY_QUICK_TAPS
        @JvmField val TAPPING_LIBRARY_CATEGORY = CATEGORY_SESSIONS
        @JvmField val TAPPING_LIBRARY_SUBCATEGORY = SUBCATEGORY_SESSIONS
    }
}
