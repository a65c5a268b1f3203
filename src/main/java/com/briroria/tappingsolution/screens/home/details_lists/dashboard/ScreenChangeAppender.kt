package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEnum
import kotlinx.coroutines.flow.collectLatest

/**
 * This class handles the logic for appending screen changes based on the selected list type and data flow in the ViewModel.
 * It is responsible for collecting and processing different types of data (challenges, audiobooks, series) and updating
 * the UI state accordingly.
 *
 * @param viewModel The [DashboardDetailsListViewModel] instance used to interact with the UI state.
 * @param detailsListEnum The type of list to be shown (e.g., CHALLENGES_IN_PROGRESS, SERIES_IN_PROGRESS).
 * @param isComplete A flag to indicate whether the data to be processed is complete or in progress.
 */
class ScreenChangeAppender(
    private val viewModel: DashboardDetailsListViewModel,
    private val detailsListEnum: DetailsListEnum,
    private val isComplete: Boolean
) {
    /**
     * Appends the appropriate screen change based on the selected list type (e.g., CHALLENGES_IN_PROGRESS,
     * AUDIOBOOKS_IN_PROGRESS, SERIES_IN_PROGRESS). This function collects the respective flows and triggers the
     * corresponding UI updates for each type.
     */
    suspend fun appendScreenChange() {
        // collectLatest returns only when its flow completes, so this call suspends while
        // collecting. Values not listed here collect nothing and return at once.
        when (detailsListEnum) {
            // This value serves completed challenges too; isComplete picks which flow is
            // collected.
            DetailsListEnum.CHALLENGES_IN_PROGRESS -> {
                if (isComplete) {
                    // A new collector is built for each list, so nothing carries over between
                    // emissions.
                    viewModel.challengesCompletedFlow.collectLatest { list ->
                        ChallengesCompletedCollector(viewModel).invoke(list)
                    }
                } else {
                    viewModel.challengesInProgressFlow.collectLatest { list ->
                        ChallengesInProgressCollector(viewModel).invoke(list)
                    }
                }
            }

            // Audiobooks use a single flow for both cases; the collector filters by isComplete
            // instead.
            DetailsListEnum.AUDIOBOOKS_IN_PROGRESS -> {
                viewModel.audiobooksFlow.collectLatest { list ->
                    AudiobooksInProgressCollector(viewModel, isComplete).invoke(list)
                }
            }

            // As with challenges, isComplete chooses between the completed and in-progress flows.
            DetailsListEnum.SERIES_IN_PROGRESS -> {
                if (isComplete) {
                    viewModel.seriesCompletedFlow.collectLatest { list ->
                        SeriesCompletedCollector(viewModel).invoke(list)
                    }
                } else {
                    viewModel.seriesInProgressFlow.collectLatest { list ->
                        SeriesInProgressCollector(viewModel).invoke(list)
                    }
                }
            }

            else -> {}
        }
    }
}
