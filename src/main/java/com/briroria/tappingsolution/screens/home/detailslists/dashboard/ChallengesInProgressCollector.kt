package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.challenges.Challenge
import resources.AppStrings
import resources.AppStringsAlt
import kotlinx.coroutines.flow.FlowCollector
import uistate.DetailsListUiState

/**
 * FlowCollector for in-progress Challenges.
 *
 * Clears the challenges loading flag, then updates the
 * [DashboardDetailsListViewModel.emptyState] StateFlow with a fully-formed
 * [DetailsListUiState] containing all header, empty state, and content fields.
 *
 * @property viewModel DashboardDetailsListViewModel whose StateFlows should be updated
 */
class ChallengesInProgressCollector(private val viewModel: DashboardDetailsListViewModel) :
    FlowCollector<List<Challenge>> {

    override suspend fun emit(value: List<Challenge>) {
        // Cleared on every emission, an empty list included, so the refresh indicator stops even
        // when there are no challenges.
        viewModel.refreshLoading.value = false
        // hasMore is a lambda, so access is checked each time it is invoked, not once at emission.
        viewModel.emptyState.value = DetailsListUiState(
            title = AppStrings.challengesInProgressTitle,
            emptyMessage = AppStrings.challengesInProgressEmptyMessage,
            emptyButton = AppStrings.challengesInProgressEmptyButton,
            headerIcon = AppStringsAlt.challengesInProgressIcon,
            subTitleText = AppStrings.challengesInProgressSubtitle,
            showEmptyState = value.isEmpty(),
            detailsListEnum = DetailsListEmptyState.CHALLENGES_IN_PROGRESS_EMPTY_STATE,
            content = value,
            hasMore = hasMore@{ viewModel.userManager.hasAccess() }
        )
    }
}
