package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import kotlinx.coroutines.flow.collectLatest

/**
 * Background job that watches the challenge list during a refresh.
 *
 * Collects the view model's challenge flow and clears the challenges
 * loading state on each emission.
 *
 * @property viewModel DashboardDetailsListViewModel instance
 */
class RefreshChallengesJob(private val viewModel: DashboardDetailsListViewModel) {
    /**
     * Does not return while the flow keeps emitting; stop it by cancelling the calling coroutine.
     */
    suspend fun run() {
        viewModel.challengeList.collectLatest(RefreshChallengesCollector(viewModel)::emit)
    }
}
