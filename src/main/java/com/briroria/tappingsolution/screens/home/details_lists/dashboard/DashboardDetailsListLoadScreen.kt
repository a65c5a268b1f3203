/*
 * Drives the dashboard's details list. For the requested list type it collects one model flow and
 * turns each emission into a DetailsListState with fixed header resources and the emitted items.
 * Per-type loading flags on the model are cleared as data arrives, and only Downloads picks its
 * source by network availability.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.home.details_lists.DetailsListState
import com.briroria.tappingsolution.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Does not return until the collected flow completes, because collectLatest suspends the caller.
 * Each new emission cancels any still-running handling of the previous one.
 */
suspend fun CoroutineScope.loadScreen(
    detailsListEnum: DetailsListEnum,
    model: DashboardDetailsListViewModel
) {
    // Types with no branch here fall through to the empty else and return at once, leaving
    // detailsListState unchanged.
    when (detailsListEnum) {
        DetailsListEnum.FAVORITES -> {
            model.favoritesFlow.collectLatest { sessions ->
                model.favoritesLoading.value = false

                // Header strings, icon and analytics name are fixed per type, and only the spinner
                // flag and items come from the emission. For example, zero favorites sets
                // showFullscreenSpinner to true.
                model.detailsListState.value = DetailsListState(
                    customHeaderText = R.string.details_list_favorites_header_text,
                    emptyTextStringId = R.string.details_list_empty_favorites_text,
                    largestHeaderTextStringId = R.string.details_list_favorites_largest_header_text,
                    headerIcon = R.drawable.ic_favorite_profile_list,
                    analyticsName = R.string.favorites,

                    showFullscreenSpinner = sessions.isEmpty(),
                    emptyStateType = DetailsListEmptyState.FAVORITES_EMPTY_STATE,

                    items = sessions
                )
            }
        }

        DetailsListEnum.DOWNLOADS -> {
            // Connectivity is checked once, when the branch starts, so a later network change does
            // not switch between the two collection paths below.
            val hasInternet = NetworkUtils.isNetworkAvailable()
            // Downloads are reloaded only when a network connection is available
            if (hasInternet) {
                // loadDownloads is called before collection of downloadsState starts. The offline
                // path skips it and reads downloadsFlow instead.
                model.loadDownloads()
                model.downloadsState.collectLatest { sessions ->
                    model.downloadsLoading.value = false

                    model.detailsListState.value = DetailsListState(
                        customHeaderText = R.string.details_list_downloads_header_text,
                        emptyTextStringId = R.string.details_list_empty_downloads_text,
                        largestHeaderTextStringId = R.string.details_list_downloads_largest_header_text,
                        headerIcon = R.drawable.ic_download_purple,
                        analyticsName = R.string.downloads,

                        showFullscreenSpinner = sessions.isEmpty(),
                        emptyStateType = DetailsListEmptyState.DOWNLOADS_EMPTY_STATE,

                        items = sessions
                    )
                }
            } else {
                // Offline, the Downloads state is built from downloadsFlow with no reload, using
                // the same resources and spinner rule as the online branch.
                model.downloadsFlow
                    .collectLatest { sessions ->
                        model.downloadsLoading.value = false

                        model.detailsListState.value = DetailsListState(
                            customHeaderText = R.string.details_list_downloads_header_text,
                            emptyTextStringId = R.string.details_list_empty_downloads_text,
                            largestHeaderTextStringId = R.string.details_list_downloads_largest_header_text,
                            headerIcon = R.drawable.ic_download_purple,
                            analyticsName = R.string.downloads,

                            showFullscreenSpinner = sessions.isEmpty(),
                            emptyStateType = DetailsListEmptyState.DOWNLOADS_EMPTY_STATE,

                            items = sessions
                        )
                    }
            }
        }

        DetailsListEnum.SERIES -> {
            // The emitted list is passed straight through as items, and its emptiness drives the
            // spinner.
            model.seriesState.collectLatest { image ->
                model.seriesLoading.value = false

                model.detailsListState.value = DetailsListState(
                    customHeaderText = R.string.details_list_series_header_text,
                    emptyTextStringId = R.string.details_list_empty_series_text,
                    largestHeaderTextStringId = R.string.details_list_series_largest_header_text,
                    headerIcon = R.drawable.ic_series,
                    analyticsName = R.string.series,

                    showFullscreenSpinner = image.isEmpty(),
                    emptyStateType = DetailsListEmptyState.SERIES_EMPTY_STATE,

                    items = image
                )
            }
        }

        DetailsListEnum.HISTORY -> {
            model.historyState.collectLatest { sessions ->
                model.historyLoading.value = false

                model.detailsListState.value = DetailsListState(
                    customHeaderText = R.string.details_list_history_header_text,
                    emptyTextStringId = R.string.details_list_empty_history_text,
                    largestHeaderTextStringId = R.string.details_list_history_largest_header_text,
                    headerIcon = R.drawable.ic_history,
                    analyticsName = R.string.history,

                    showFullscreenSpinner = sessions.isEmpty(),
                    emptyStateType = DetailsListEmptyState.HISTORY_EMPTY_STATE,

                    items = sessions
                )
            }
        }

        DetailsListEnum.SERIES_IN_PROGRESS -> {
            // This branch clears seriesLoading, the same flag the SERIES branch clears.
            model.seriesInProgressState.collectLatest { sessions ->
                model.seriesLoading.value = false

                model.detailsListState.value = DetailsListState(
                    customHeaderText = R.string.details_list_in_progress_series_header_text,
                    emptyTextStringId = R.string.details_list_empty_in_progress_series_text,
                    largestHeaderTextStringId = R.string.details_list_in_progress_series_largest_header_text,
                    headerIcon = R.drawable.ic_series_in_progres,
                    analyticsName = R.string.series_in_progress,

                    showFullscreenSpinner = sessions.isEmpty(),
                    emptyStateType = DetailsListEmptyState.SERIES_IN_PROGRESS_EMPTY_STATE,

                    items = sessions
                )
            }
        }

        DetailsListEnum.CHALLENGES_IN_PROGRESS -> {
            // Challenges in progress clear challengesLoading and pass the list through unfiltered.
            model.challengesInProgressFlow.collectLatest { challenges ->
                model.challengesLoading.value = false

                model.detailsListState.value = DetailsListState(
                    customHeaderText = R.string.details_list_in_progress_challenges_header_text,
                    emptyTextStringId = R.string.details_list_empty_in_progress_challenges_text,
                    largestHeaderTextStringId = R.string.details_list_in_progress_challenges_largest_header_text,
                    headerIcon = R.drawable.ic_trophy,
                    analyticsName = R.string.challenges,

                    showFullscreenSpinner = challenges.isEmpty(),
                    emptyStateType = DetailsListEmptyState.CHALLENGES_IN_PROGRESS_EMPTY_STATE,

                    items = challenges
                )
            }
        }

        DetailsListEnum.AUDIOBOOKS_IN_PROGRESS -> {
            model.audiobooksInProgressFlow.collectLatest { audiobooks ->
                // Only the subcategories of the first category are listed
                val subCategoriesSorted = if (audiobooks.isNotEmpty()) {
                    audiobooks[0]?.subCategoriesSorted
                } else {
                    emptyList()
                }

                // Only subcategories with percentCompleted above 0 are kept, so 0.0, 0.25 and 1.0
                // keep the last two. If the chain is null, detailsListState is set to null.
                model.detailsListState.value = subCategoriesSorted
                    ?.filter { it.audiobookProgress.percentCompleted > 0.0f }
                    ?.let {
                        DetailsListState(
                            customHeaderText = R.string.details_list_in_progress_audiobooks_header_text,
                            emptyTextStringId = R.string.details_list_empty_in_progress_audiobooks_text,
                            largestHeaderTextStringId = R.string.details_list_in_progress_audiobooks_largest_header_text,
                            headerIcon = R.drawable.ic_audiohead,
                            analyticsName = R.string.audiobooks,

                            showFullscreenSpinner = audiobooks.isEmpty(),
                            emptyStateType = DetailsListEmptyState.AUDIOBOOKS_IN_PROGRESS_EMPTY_STATE,

                            items = it
                        )
                    }

                // Unlike the other branches, the loading flag is cleared after the state is
                // published.
                model.audiobooksLoading.value = false
            }
        }

        else -> {}
    }
}
