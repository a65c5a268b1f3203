/*
 * Publishes each list of completed challenges it receives into the view model's emptyState, then
 * clears the challenges loading flag. The challenges title, image, icon, message and button texts
 * are fixed, and the screen state is always CHALLENGES_COMPLETED_EMPTY_STATE.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.challenges.Challenge
import detailslist.DetailsListData
import kotlinx.coroutines.flow.FlowCollector
import resources.AppDrawables
import resources.AppStrings

internal class AppendScreenChangeChallengesCompleted(
    private val model: DashboardDetailsListViewModel
) : FlowCollector<List<Challenge>> {

    override suspend fun emit(value: List<Challenge>) {
        val challengeItems = value
        model.emptyState.value =
            DetailsListData(
                titleRes = AppStrings.challengesTitle,
                imageRes = AppDrawables.challengesEmptyImage,
                iconRes = AppStrings.challengesIcon,
                showEmptyState = challengeItems.isEmpty(),
                screenState = DetailsListEmptyState.CHALLENGES_COMPLETED_EMPTY_STATE,
                messageRes = AppStrings.challengesEmptyMessage,
                btnTextRes = AppStrings.challengesEmptyButton,
                canAccess = { canLoadMore(model) },
                items = challengeItems
            )

        // Cleared only after emptyState is set, so anything that reacts to loading ending finds
        // the new list already published.
        model.challengesLoading.value = false
    }

    companion object {
        private fun canLoadMore(model: DashboardDetailsListViewModel) = model.userManager.isPremium
    }
}
