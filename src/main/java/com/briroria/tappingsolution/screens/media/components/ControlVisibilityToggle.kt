package com.briroria.tappingsolution.screens.media.components

import androidx.compose.runtime.State

import com.briroria.tappingsolution.screens.media.VideoPlayerViewModel

/**
 * Toggles the player's control overlay and calls
 * [VideoPlayerViewModel.resetPlaybackSpeed] when the overlay is being shown.
 */
class ControlVisibilityToggle(
    private val model: VideoPlayerViewModel,
    private val controlsLocked: State<Boolean>
) : Function0<Unit> {
    /**
     * Inverts the current visibility, and the speed reset happens only on the show path. For
     * example, a value of true gives hide with no reset.
     */
    override fun invoke() {
        val show = !controlsLocked.value
        model.setControlUIShow(show)
        if (show) model.resetPlaybackSpeed()
    }
}
