package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEnum
import kotlinx.coroutines.flow.collectLatest

/**
 * Orchestrates the data loading flow for the Dashboard details list.
 *
 * Selects the appropriate StateFlow source and collector based on the
 * DetailsListEnum configured for this screen.
 *
 * @property detailsListEnum Type of details list to load
 * @property viewModel DashboardDetailsListViewModel instance
 */
class LoadScreenAction(private val detailsListEnum: DetailsListEnum, private val viewModel: DashboardDetailsListViewModel) {
    /**
     * Suspends for as long as the chosen flow keeps emitting. With collectLatest, a new value
     * cancels a collector still handling the previous one.
     */
    suspend fun run() {
        // Enums with no branch return at once and leave every StateFlow untouched.
        when (detailsListEnum) {
            DetailsListEnum.FAVORITES -> {
                viewModel.favoritesState.collectLatest(FavoritesCollector(viewModel)::emit)
            }
            DetailsListEnum.DOWNLOADS -> {
                viewModel.favoritesFlow.collectLatest(DownloadsCollector(viewModel)::emit)
            }
            DetailsListEnum.SERIES -> {
                viewModel.seriesList.collectLatest(SeriesCollector(viewModel)::emit)
            }
            DetailsListEnum.HISTORY -> {
                viewModel.progressMap.collectLatest(HistoryCollector(viewModel)::emit)
            }
            DetailsListEnum.SERIES_IN_PROGRESS -> {
                viewModel.inProgressSeries.collectLatest(SeriesInProgressCollector(viewModel)::emit)
            }
            DetailsListEnum.CHALLENGES_IN_PROGRESS -> {
                viewModel.challengeList.collectLatest(ChallengesInProgressCollector(viewModel)::emit)
            }
            DetailsListEnum.AUDIOBOOKS_IN_PROGRESS -> {
                viewModel.audiobookResults.collectLatest(AudiobooksInProgressCollector(viewModel)::emit)
            }
            else -> { /* No action for other enums */ }
        }
    }
}
