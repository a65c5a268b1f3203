package com.briroria.tappingsolution.screens.media.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.briroria.tappingsolution.screens.media.VideoPlayerViewModel

import java.util.TimerTask

/**
 * Timer task that decrements the countdown while playback is not active,
 * the user is not interacting with the controls and the countdown is above zero.
 */
class CountdownTask(
    private val model: VideoPlayerViewModel,
    private val userInteracting: MutableState<Boolean>,
    private val countdown: State<Int>
) : TimerTask() {
    /**
     * One decrement per tick, and only above zero, so the value stops at 0 and never goes
     * negative.
     */
    override fun run() {
        // Pauses the countdown while playback is active or the user is touching the controls.
        if (!model.isPlaybackActive() && !userInteracting.value &&
            countdown.value > 0
        ) {
            model.setPlaybackSpeedIndex(countdown.value - 1)
        }
    }
}
