package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.challenges.AllChallenges
import detailslist.DetailsListState

/**
 * A class responsible for collecting challenges in progress and updating the UI state.
 * This class is used within the ViewModel to handle and process challenge data that is still ongoing.
 *
 * @param viewModel The instance of [DashboardDetailsListViewModel] to which the challenges data is updated.
 */
class ChallengesInProgressCollector(
    private val viewModel: DashboardDetailsListViewModel
) {
    /**
     * Invokes the collector to process a list of challenges in progress and update the ViewModel's state.
     *
     * @param list The list of challenges that are currently in progress.
     */
    operator fun invoke(list: List<AllChallenges>) {
        // Update the UI state with the list of challenges that are in progress
        viewModel.detailsListState().value = DetailsListState(
            title = R.string.challenges,
            subtitle = R.string.challenges_description,
            disclaimer = R.string.challenges_disclaimer,
            emptyIcon = R.drawable.ic_challenge,
            emptyTitle = R.string.empty_challenges_title,
            isEmpty = list.isEmpty(),
            emptyState = DetailsListEmptyState.CHALLENGES_IN_PROGRESS_EMPTY_STATE,
            items = list
        )

        // Update the loading state as the data has been fetched
        viewModel.setChallengesLoading(false)
    }
}
