package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import androidx.compose.runtime.MutableState

/**
 * Sets the given flag to true.
 */
class SetFlagTrueAction(
    private val state: MutableState<Boolean>
): () -> Unit {
    /**
     * Repeated calls keep the flag true. Resetting it is up to whoever reads it.
     */
    override fun invoke() {
        state.value = true
    }
}
