/*
 * Publishes the user's in-progress series as the details state. It adds an empty-state message and
 * add-button text to the usual title and image.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import detailslist.DetailsListState
import uistate.DashboardUiStateHolder

internal class SeriesInProgressStateUpdate(
    private val viewModel: DashboardDetailsListViewModel,
) : suspend (@JvmSuppressWildcards List<UserSeriesMedia>) -> Unit {
    override suspend fun invoke(value: List<UserSeriesMedia>) {
        // uiState is reset to UiStateEmpty before detailsListState is replaced. None of the other
        // list updates here touch uiState.
        viewModel.uiState.value = DashboardUiStateHolder.UiStateEmpty
        viewModel.detailsListState.value =
            DetailsListState(
                listTitle = 2132017814,
                emptyStateMessage = 2132018095,
                addButtonTextId = 2132017523,
                imageRes = 2131231638,
                emptyStateTitle = 2132017998,
                showEmptyState = value.isEmpty(),
                detailsListEmptyState = DetailsListEmptyState.SERIES_IN_PROGRESS_EMPTY_STATE,
                contentList = value,
            )
    }
}
