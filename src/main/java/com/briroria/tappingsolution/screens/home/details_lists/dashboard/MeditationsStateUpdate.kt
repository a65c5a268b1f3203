/*
 * Publishes a meditations list as the meditation details state. It uses the same titles, image and
 * empty-state kind as the favorite-flag update.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.utils.BooleanUtils
import detailslist.DetailsListState

internal class MeditationsStateUpdate(
    private val viewModel: DashboardDetailsListViewModel,
) : suspend (@JvmSuppressWildcards List<Meditation>) -> Unit {
    override suspend fun invoke(value: List<Meditation>) {
        // True for an empty list or when the current user's isPremium is true. A null user passes
        // a null flag to isTrue. For example, five meditations and a non-premium user give false.
        val isPremiumOrEmpty = value.isEmpty() || BooleanUtils.isTrue(viewModel.currentUser?.isPremium)

        viewModel.detailsListState.value =
            DetailsListState(
                listTitle = 2132017402,
                emptyStateTitle = 2132017403,
                imageRes = 2131231213,
                showEmptyState = isPremiumOrEmpty,
                detailsListEmptyState = DetailsListEmptyState.MEDITATION_EMPTY_STATE,
                contentList = value,
            )
    }
}
