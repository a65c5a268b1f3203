package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.challenges.AllChallenges
import detailslist.DetailsListState

/**
 * A class responsible for collecting and updating the UI state with a list of completed challenges.
 *
 * This class handles the collection of completed challenges from the ViewModel, transforms the data into
 * UI state, and updates the shared state flow in the ViewModel for UI observers. It also manages the loading state.
 *
 * @param viewModel The [DashboardDetailsListViewModel] instance used to manage challenge data and state flows.
 */
class ChallengesCompletedCollector(
    private val viewModel: DashboardDetailsListViewModel
) {
    /**
     * Collects the completed challenges and updates the [detailsListState] with the list.
     * Also sets the loading state to false once data is processed.
     *
     * @param list The list of completed challenges passed from the ViewModel flow.
     */
    operator fun invoke(list: List<AllChallenges>) {
        // The whole state is replaced on each emission, not patched. An empty list still produces
        // a state, with isEmpty true and the completed-challenges empty state.
        viewModel.detailsListState().value = DetailsListState(
            title = R.string.challenges,
            subtitle = R.string.challenges_description,
            disclaimer = R.string.challenges_disclaimer,
            emptyIcon = R.drawable.ic_challenge,
            emptyTitle = R.string.empty_challenges_title,
            isEmpty = list.isEmpty(),
            emptyState = DetailsListEmptyState.CHALLENGES_COMPLETED_EMPTY_STATE,
            items = list
        )
        // Loading is cleared only after the new state is assigned, so loading never ends before
        // the list is in place.
        viewModel.setChallengesLoading(false)
    }
}
