/*
 * Handles each list of in-progress series. It sets the view model's uiState to SeriesInProgress,
 * publishes the list as emptyState data with the series texts and image, and then clears the
 * series loading flag. It matches the completed-series handler except for the ui state and the
 * screen state.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import detailslist.DetailsListData
import kotlinx.coroutines.flow.FlowCollector
import resources.AppDrawables
import resources.AppStrings

internal class AppendScreenChangeSeriesInProgress(
    private val model: DashboardDetailsListViewModel
) : FlowCollector<List<UserSeriesMedia>> {

    override suspend fun emit(value: List<UserSeriesMedia>) {
        val seriesItems = value
        model.uiState.value = DashboardDetailsListUiState.SeriesInProgress
        // For example, no series in progress gives showEmptyState true with an empty items list.
        // The canAccess lambda checks the current premium status each time it is invoked, not the
        // status when the list arrived.
        model.emptyState.value =
            DetailsListData(
                titleRes = AppStrings.seriesTitle,
                imageRes = AppDrawables.seriesEmptyImage,
                iconRes = AppStrings.seriesIcon,
                showEmptyState = seriesItems.isEmpty(),
                screenState = DetailsListEmptyState.SERIES_IN_PROGRESS_EMPTY_STATE,
                messageRes = AppStrings.seriesEmptyMessage,
                btnTextRes = AppStrings.seriesEmptyButton,
                canAccess = { canLoadMore(model) },
                items = seriesItems
            )

        model.seriesLoading.value = false
    }

    private companion object {
        fun canLoadMore(model: DashboardDetailsListViewModel) = model.userManager.isPremium
    }
}
