/*
 * Publishes the in-progress series list state, first switching the dashboard's UI state to
 * SeriesInProgress.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import details.DetailsListState
import resources.AppDrawables
import resources.AppStrings

internal class InProgressSeriesLoadCollector(
    private val model: DashboardDetailsListViewModel,
) {
    operator fun invoke(list: List<UserSeriesMedia>) {
        // The UI state is switched before the list state is written, even when the list is empty.
        model.uiState.value = DashboardUiState.SeriesInProgress
        // Unlike the other lists, this state carries an action resource and action text for the
        // empty view; an empty list shows the error screen.
        model.emptyState.value = DetailsListState(
            emptyListText = AppStrings.EMPTY_IN_PROGRESS_SERIES_LIST_TEXT,
            emptyActionResource = AppStrings.VIEW_SERIES,
            emptyActionText = AppStrings.IN_PROGRESS_SERIES_SUBTITLE,
            emptyListMessageReason = AppDrawables.IN_PROGRESS_SERIES_ICON,
            emptySearchText = AppStrings.SEARCH_EMPTY_IN_PROGRESS_SERIES_MESSAGE_TEXT,
            showErrorScreen = list.isEmpty(),
            emptyListMessageData = DetailsListEmptyState.SERIES_IN_PROGRESS_EMPTY_STATE,
            items = list,
            isFreeUser = { model.userManager.isFreeUser() },
        )
    }
}
