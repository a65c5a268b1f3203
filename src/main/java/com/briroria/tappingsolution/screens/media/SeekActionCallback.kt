/*
 * Rewinds (kind 0) or seeks forward (any other kind) through the PlayerViewModel, but only while
 * the observed state equals MediaControllerReady. In any other controller state the call does
 * nothing.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.runtime.MutableState
import playback.MediaControllerReady
import playback.MediaControllerState

class SeekActionCallback(
    private val viewModel: PlayerViewModel,
    private val playerState: MutableState<*>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // If the state holds anything other than a MediaControllerState, this cast throws.
                val value = playerState.value as MediaControllerState
                if (value == MediaControllerReady) {
                    viewModel.seekRewindMediaController()
                }
            }
            else -> {
                val value = playerState.value as MediaControllerState
                if (value == MediaControllerReady) {
                    viewModel.seekForwardMediaController()
                }
            }
        }
    }
}
