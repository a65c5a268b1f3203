package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import detailslist.DetailsListState

/**
 * Class responsible for collecting the series that are completed and updating the UI state with the relevant data.
 * This class interacts with the ViewModel to update the UI with the series data and manages state changes for the
 * completed series list.
 *
 * @param viewModel The [DashboardDetailsListViewModel] instance used to manage the UI state.
 */
class SeriesCompletedCollector(
    private val viewModel: DashboardDetailsListViewModel
) {
    /**
     * Collects the list of completed series and updates the ViewModel's UI state with this data.
     *
     * @param list The list of series marked as completed.
     */
    operator fun invoke(list: List<UserSeriesMedia>) {
        // uiState is switched before the list is set, so SeriesCompleted is already current when
        // the new list is assigned.
        viewModel.uiState().value = DashboardUiStateHolder.SeriesCompleted

        // The whole details state is replaced; an empty list still sets it, with isEmpty true.
        viewModel.detailsListState().value = DetailsListState(
            title = R.string.series,
            subtitle = R.string.series_description,
            disclaimer = R.string.series_disclaimer,
            emptyIcon = R.drawable.ic_series,
            emptyTitle = R.string.empty_series_title,
            isEmpty = list.isEmpty(),
            emptyState = DetailsListEmptyState.SERIES_COMPLETED_EMPTY_STATE,
            items = list
        )

        // Loading is cleared last, after both uiState and the list are set.
        viewModel.setSeriesLoading(false)
    }
}
