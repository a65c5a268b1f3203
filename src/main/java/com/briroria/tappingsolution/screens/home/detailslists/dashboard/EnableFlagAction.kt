package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import androidx.compose.runtime.MutableState

/**
 * Sets the given flag to true.
 */
class EnableFlagAction(
    private val state: MutableState<Boolean>
): () -> Unit {
    /**
     * Repeated calls keep the flag true. Whatever reads the flag has to reset it.
     */
    override fun invoke() {
        state.value = true
    }
}
