package com.briroria.tappingsolution.enums.details

import com.briroria.tappingsolution.R

/**
 * What a "see all" list shows when it has no items: icon, title, description and button text.
 * The screens branch on the ordinal (1 to 6 take the free limit in their description; the two
 * downloaded states also take it in their title), so the order matters.
 */
enum class DetailsListEmptyState(val iconRes: Int, val titleRes: Int, val descriptionRes: Int, val buttonTextRes: Int) {
    FAVORITE_EMPTY_STATE(R.drawable.ic_favorites, R.string.EMPTY_FAVORITES, R.string.empty_favorites_description, R.string.explore_library),
    DOWNLOADED_EMPTY_STATE_FREE(R.drawable.ic_downloads, R.string.EMPTY_DOWNLOADED_LIST_TEXT, R.string.downloads_free_description, R.string.upgrade_to_download),
    DOWNLOADED_EMPTY_STATE_PREMIUM(R.drawable.ic_downloads, R.string.EMPTY_DOWNLOADED_LIST_TEXT, R.string.downloads_premium_description, R.string.explore_library),
    SERIES_EMPTY_STATE(R.drawable.ic_series_in_progress, R.string.EMPTY_SERIES_LIST_TEXT, R.string.empty_series_description, R.string.VIEW_SERIES),
    SERIES_IN_PROGRESS_EMPTY_STATE(R.drawable.ic_series_in_progress, R.string.EMPTY_IN_PROGRESS_SERIES_LIST_TEXT, R.string.IN_PROGRESS_SERIES_SUBTITLE, R.string.VIEW_SERIES),
    HISTORY_EMPTY_STATE(R.drawable.ic_progress, R.string.MY_HISTORY_EMPTY_STATE_TEXT, R.string.empty_history_description, R.string.explore_library),
    AUDIOBOOKS_IN_PROGRESS_EMPTY_STATE(R.drawable.ic_audiobooks, R.string.EMPTY_AUDIOBOOKS_LIST_TEXT, R.string.empty_audiobooks_description, R.string.explore_library),
    CHALLENGES_IN_PROGRESS_EMPTY_STATE(R.drawable.ic_challenges, R.string.EMPTY_CHALLENGES_LIST_TEXT, R.string.empty_challenges_description, R.string.explore_library);

    companion object {
        /** The downloads list's empty state: free users are told to upgrade. */
        @JvmStatic
        fun forDownloads(isFreeUser: Boolean): DetailsListEmptyState =
            if (isFreeUser) DOWNLOADED_EMPTY_STATE_FREE else DOWNLOADED_EMPTY_STATE_PREMIUM
    }
}
