/*
 * Publishes the favorites list state on the view model's emptyState. Each call replaces the
 * previous value with the list and its empty-state texts and icon.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.tapping.TappingMedia
import details.DetailsListState
import resources.AppDrawables
import resources.AppStrings

internal class FavoritesLoadCollector(
    private val model: DashboardDetailsListViewModel,
) {
    operator fun invoke(list: List<TappingMedia>) {
        // Only an empty list triggers the error screen here; free users are not sent to it as they
        // are in the downloads list.
        model.emptyState.value = DetailsListState(
            emptyListText = AppStrings.EMPTY_FAVORITES,
            emptyListMessageReason = AppDrawables.FAVORITES_ICON,
            emptySearchText = AppStrings.SEARCH_EMPTY_MESSAGE_TEXT,
            showErrorScreen = list.isEmpty(),
            emptyListMessageData = DetailsListEmptyState.FAVORITE_EMPTY_STATE,
            items = list,
            isFreeUser = { model.userManager.isFreeUser() },
        )
    }
}
