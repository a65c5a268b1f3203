package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.models.challenges.Challenge
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that processes refreshed challenge data.
 *
 * Updates the challenges loading state to false whenever a challenge
 * list is emitted.
 *
 * @property viewModel DashboardDetailsListViewModel instance
 */
class RefreshChallengesCollector(val viewModel: DashboardDetailsListViewModel) :
    FlowCollector<List<Challenge>> {
    /**
     * The list contents are ignored; any emission, empty or not, ends the refresh indicator.
     */
    override suspend fun emit(value: List<Challenge>) {
        viewModel.refreshLoading.value = false
    }
}
