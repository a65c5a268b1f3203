package com.briroria.tappingsolution.screens.home.dashboard

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Ends a refresh cycle: after the delay, sets the refreshing state back to false.
 */
class DashboardScreenRefreshDelay(
    private val isRefreshingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Keep the refresh indicator visible for 1.5 seconds before hiding it.
        delay(1500L)
        updateExpandedState(isRefreshingState, false)
    }
}
