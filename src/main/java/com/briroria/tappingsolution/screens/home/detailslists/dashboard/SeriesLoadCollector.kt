/*
 * Publishes the all-series list state on the view model's emptyState, overwriting the previous
 * state on each call.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.series.Series
import details.DetailsListState
import resources.AppDrawables
import resources.AppStrings

internal class SeriesLoadCollector(
    private val model: DashboardDetailsListViewModel,
) {
    operator fun invoke(list: List<Series>) {
        // The error screen depends only on the list being empty; isFreeUser is passed as a lambda,
        // so the free-user check runs when read, not here.
        model.emptyState.value = DetailsListState(
            emptyListText = AppStrings.EMPTY_SERIES_LIST_TEXT,
            emptyListMessageReason = AppDrawables.SERIES_ICON,
            emptySearchText = AppStrings.SEARCH_EMPTY_ALL_SERIES_MESSAGE_TEXT,
            showErrorScreen = list.isEmpty(),
            emptyListMessageData = DetailsListEmptyState.SERIES_EMPTY_STATE,
            items = list,
            isFreeUser = { model.userManager.isFreeUser() },
        )
    }
}
