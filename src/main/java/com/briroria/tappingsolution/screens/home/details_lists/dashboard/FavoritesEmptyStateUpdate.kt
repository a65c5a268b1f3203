/*
 * Publishes the given favorites as the favorites details state, replacing detailsListState
 * outright. The empty state is shown exactly when the list is empty. An empty input therefore
 * gives showEmptyState true with empty content.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.tapping.TappingMedia
import detailslist.DetailsListState

internal class FavoritesEmptyStateUpdate(
    private val viewModel: DashboardDetailsListViewModel,
) : suspend (@JvmSuppressWildcards List<TappingMedia>) -> Unit {
    override suspend fun invoke(items: List<TappingMedia>) {
        viewModel.detailsListState.value =
            DetailsListState(
                listTitle = 2132017542,
                imageRes = 2131231221,
                emptyStateTitle = 2132017541,
                showEmptyState = items.isEmpty(),
                detailsListEmptyState = DetailsListEmptyState.FAVORITE_EMPTY_STATE,
                contentList = items,
            )
    }
}
