/*
 * Turns progress entries grouped by a string key into the history details state.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.meditations.progress.Progress
import detailslist.DetailsListState

internal class HistoryStateUpdate(
    private val viewModel: DashboardDetailsListViewModel,
) : suspend (@JvmSuppressWildcards Map<String, List<Progress>>) -> Unit {
    override suspend fun invoke(map: Map<String, List<Progress>>) {
        // toList yields one (key, list) pair per map entry, so a map with two keys gives two
        // content items. An empty map gives an empty list and shows the empty state.
        val newList = map.toList()

        viewModel.detailsListState.value =
            DetailsListState(
                listTitle = 2132017813,
                imageRes = 2131231427,
                emptyStateTitle = 2132017403,
                showEmptyState = newList.isEmpty(),
                detailsListEmptyState = DetailsListEmptyState.HISTORY_EMPTY_STATE,
                contentList = newList,
            )
    }
}
