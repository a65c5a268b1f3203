/*
 * Publishes the history list state on the view model's emptyState from progress entries grouped
 * under string keys.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.meditations.progress.Progress
import details.DetailsListState
import resources.AppDrawables
import resources.AppStrings

internal class HistoryLoadCollector(
    private val model: DashboardDetailsListViewModel,
) {
    operator fun invoke(map: Map<String, List<Progress>>) {
        // Each entry becomes a key-to-progress-list Pair in map iteration order, so two keys give
        // two items.
        val list = map.toList()
        // An empty map yields an empty list and so the error screen.
        model.emptyState.value = DetailsListState(
            emptyListText = AppStrings.MY_HISTORY_EMPTY_STATE_TEXT,
            emptyListMessageReason = AppDrawables.HISTORY_ICON,
            emptySearchText = AppStrings.EMPTY_LIST_MESSAGE_TEXT,
            showErrorScreen = list.isEmpty(),
            emptyListMessageData = DetailsListEmptyState.HISTORY_EMPTY_STATE,
            items = list,
            isFreeUser = { model.userManager.isFreeUser() },
        )
    }
}
