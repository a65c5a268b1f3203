/*
 * Publishes a series list as the series details state, replacing detailsListState with the list as
 * content. The empty state is shown only when the list is empty. Any non-empty list, even one
 * series, shows its content instead.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.series.Series
import detailslist.DetailsListState

internal class SeriesStateUpdate(
    private val viewModel: DashboardDetailsListViewModel,
) : suspend (@JvmSuppressWildcards List<Series>) -> Unit {
    override suspend fun invoke(value: List<Series>) {
        viewModel.detailsListState.value =
            DetailsListState(
                listTitle = 2132018145,
                imageRes = 2131231509,
                emptyStateTitle = 2132017997,
                showEmptyState = value.isEmpty(),
                detailsListEmptyState = DetailsListEmptyState.SERIES_EMPTY_STATE,
                contentList = value,
            )
    }
}
