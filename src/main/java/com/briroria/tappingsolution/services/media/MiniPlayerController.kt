package com.briroria.tappingsolution.services.media

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The mini player's playing position and duration, as its service reports them. */
object MiniPlayerController {
    private val positionState = MutableStateFlow(0L)
    private val durationState = MutableStateFlow(0L)
    val position: StateFlow<Long> = positionState
    val duration: StateFlow<Long> = durationState

    fun updateProgress(progress: Long, duration: Long) {
        positionState.value = progress
        durationState.value = duration
    }
}
