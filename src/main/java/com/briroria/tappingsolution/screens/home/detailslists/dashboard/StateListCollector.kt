package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for state-based list flows.
 *
 * Generic collector that stores emitted lists into the
 * [DashboardDetailsListViewModel.favoritesSource] StateFlow.
 *
 * @property viewModel DashboardDetailsListViewModel whose StateFlows should be updated
 */
class StateListCollector(private val viewModel: DashboardDetailsListViewModel) :
    FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        storeList(value)
    }

    /**
     * Replaces the whole favoritesSource value; earlier lists are not merged.
     */
    fun storeList(list: List<Any>) {
        viewModel.favoritesSource.value = list
    }
}
