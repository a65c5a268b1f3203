/*
 * Sets the held Boolean state to true on every call, for use as a no-argument dismiss callback.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.runtime.MutableState

internal class DashboardSeriesDismiss(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
