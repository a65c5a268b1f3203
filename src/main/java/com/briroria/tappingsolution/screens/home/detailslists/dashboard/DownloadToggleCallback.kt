package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import androidx.compose.runtime.MutableState

/**
 * Change a favorite flag when the user favorites or unfavorites a media item.
 */
class DownloadToggleCallback(
    private val state: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(shouldToggle: Boolean) {
        // The flag is flipped rather than set. A false argument leaves it unchanged.
        if (shouldToggle) state.value = !state.value
    }
}
