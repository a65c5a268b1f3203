/*
 * Holds the playback state for an onboarding video step, kept in two separate forms: Compose
 * snapshot values (position, duration, percent, a controls flag, mute) read through plain getters,
 * and StateFlows for player state and controls visibility that are updated by coroutines in
 * viewModelScope. updatePosition is the only writer of the position values and derives the percent
 * from them, and onCleared zeroes the snapshot values.
 */
package com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Instrumented
class OnboardingStep3ViewModel : ViewModel() {
    /**
     * Each getter reads a snapshot state, so a composable that reads it recomposes when the value
     * changes.
     */
    val progress: Int get() = progressPercent.value
    val currentPosition: Long get() = positionMs.value
    val duration: Long get() = durationMs.value
    val isControlsVisible: Boolean get() = controlsVisibleState.value

    private val positionMs = mutableLongStateOf(0L)
    private val durationMs = mutableLongStateOf(0L)
    private val controlsVisibleState = mutableStateOf(false)
    private val progressPercent = mutableIntStateOf(0)

    private val _playerState = MutableStateFlow<VideoPlayerState>(VideoPlayerState.Idle)
    val playerState: StateFlow<VideoPlayerState> = _playerState.asStateFlow()

    /**
     * Starts true and is independent of controlsVisibleState, which starts false;
     * toggleControlsFlag never changes this flow.
     */
    private val _controlsVisible = MutableStateFlow(true)
    val controlsVisible: StateFlow<Boolean> = _controlsVisible.asStateFlow()

    private val _pendingTrigger = MutableStateFlow<Any?>(null)
    val pendingTrigger: StateFlow<Any?> = _pendingTrigger.asStateFlow()

    fun hideControls() {
        viewModelScope.launch {
            _controlsVisible.emit(false)
        }
    }

    fun showControls() {
        viewModelScope.launch {
            _controlsVisible.emit(true)
        }
    }

    fun toggleControls() {
        viewModelScope.launch {
            // The current value is read when the coroutine runs, not when toggleControls is
            // called.
            _controlsVisible.emit(!_controlsVisible.value)
        }
    }

    fun toggleControlsFlag() {
        controlsVisibleState.value = !controlsVisibleState.value
    }

    fun updatePlayerState(state: VideoPlayerState) {
        viewModelScope.launch { _playerState.emit(state) }
    }

    /**
     * Multiplies before dividing in Long arithmetic so integer division keeps precision: position
     * 30000 and duration 120000 give 3000000 / 120000 = 25.
     */
    fun updatePosition(position: Long, duration: Long) {
        positionMs.value = position
        durationMs.value = duration

        // Percentage of playback done; 0 while the duration is unknown
        progressPercent.value = if (duration > 0) {
            ((position * 100) / duration).toInt()
        } else {
            0
        }
    }

    // The members OnboardingStep3 calls (written from its calls), on the state above.

    /** The last polled position ([currentPosition]). */
    val position: Long get() = currentPosition

    private val mutedState = mutableStateOf(false)

    /** Whether the video's sound is off; [toggleMute] flips it. */
    val isMuted: Boolean get() = mutedState.value

    fun toggleMute() {
        mutedState.value = !mutedState.value
    }

    /**
     * Same as updatePlayerState.
     */
    fun setPlayerState(state: VideoPlayerState) = updatePlayerState(state)

    /**
     * Same as updatePosition.
     */
    fun updateProgress(position: Long, duration: Long) = updatePosition(position, duration)

    /**
     * Only the snapshot values are reset; the flows and the mute state keep their last values.
     */
    override fun onCleared() {
        super.onCleared()
        positionMs.value = 0
        durationMs.value = 0
        controlsVisibleState.value = false
        progressPercent.value = 0
    }
}
