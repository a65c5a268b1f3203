/*
 * Takes the controller out of a future and gives it both to the player view model and to the
 * PlayerView held inside a nested state. Kind chooses whether the view model is cast to the audio
 * or the video type.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView
import app.playback.PlaybackPlayer
import com.google.common.util.concurrent.ListenableFuture

/**
 * Hands the controller from mediaControllerFuture to the player view model and the player view. kind 0 = audio
 * player, otherwise video player.
 */
class MediaControllerFutureListener(
    val mediaControllerFuture: ListenableFuture<out PlaybackPlayer?>,
    val onCopyRight: PlayerViewModel,
    val isShareEnabled: MutableState<MutableState<PlayerView>>,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val viewModel = onCopyRight as AudioPlayerViewModel
                // get() blocks until the future completes and rethrows its failure; a null
                // controller skips both steps.
                mediaControllerFuture.get()?.let {
                    viewModel.initMediaController(it)
                    isShareEnabled.value.value.setPlayer(it)
                }
            }

            else -> {
                val viewModel = onCopyRight as VideoPlayerViewModel
                mediaControllerFuture.get()?.let {
                    viewModel.initMediaController(it)
                    isShareEnabled.value.value.setPlayer(it)
                }
            }
        }
    }
}
