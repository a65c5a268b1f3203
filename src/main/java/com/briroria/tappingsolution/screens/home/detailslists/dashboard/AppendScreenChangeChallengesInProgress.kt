/*
 * Turns each list of in-progress challenges into the view model's emptyState data, then clears the
 * challenges loading flag. It shares the challenges texts and image with the completed handler and
 * differs only in screenState.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.challenges.Challenge
import detailslist.DetailsListData
import kotlinx.coroutines.flow.FlowCollector
import resources.AppDrawables
import resources.AppStrings

internal class AppendScreenChangeChallengesInProgress(
    private val model: DashboardDetailsListViewModel,
) : FlowCollector<List<Challenge>> {
    override suspend fun emit(value: List<Challenge>) {
        // For example, an empty list gives showEmptyState true and no items, while three
        // challenges give false with all three as items. canAccess re-reads isPremium every time
        // it is called.
        model.emptyState.value =
            DetailsListData(
                titleRes = AppStrings.challengesTitle,
                imageRes = AppDrawables.challengesEmptyImage,
                iconRes = AppStrings.challengesIcon,
                showEmptyState = value.isEmpty(),
                screenState = DetailsListEmptyState.CHALLENGES_IN_PROGRESS_EMPTY_STATE,
                messageRes = AppStrings.challengesEmptyMessage,
                btnTextRes = AppStrings.challengesEmptyButton,
                canAccess = { canLoadMore(model) },
                items = value
            )

        model.challengesLoading.value = false
    }

    private companion object {
        fun canLoadMore(model: DashboardDetailsListViewModel) = model.userManager.isPremium
    }
}
