/*
 * Mirrors the player's state into AudioPlayerActivity's view model. Ready and ended states,
 * loading, play/pause changes, item transitions and position jumps each update the view model. Any
 * playback error closes the activity. The listener holds media so each callback can read its
 * duration, position and playing flag at the moment of the event. MediaEventCollector attaches one
 * listener per InitEvent.
 */
package com.briroria.tappingsolution.screens.media

import android.util.Log
import androidx.media3.common.PlaybackException
import d8.x_2
import androidx.media3.common.MediaItem as h0_2
import androidx.media3.common.Player.Listener as t0_2
import androidx.media3.common.Player.PositionInfo as u0_2

class PlayerListener(private val activity: AudioPlayerActivity, private val media: x_2) :
    t0_2 {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Playback ended
            4 -> {
                // The end is recorded only when the player is not playing; the position is set to
                // the full duration before the session is completed.
                if (!media.isPlaying) {
                    activity.viewModel.updatePlaybackState(positionMs = media.duration)
                    activity.viewModel.completeAudiobookSession()
                }
            }

            // Player ready
            3 -> {
                // The duration is pushed on every ready state, whether or not playback is running.
                activity.viewModel.updatePlaybackPosition(media.duration)
                if (media.isPlaying) {
                    activity.viewModel.updatePlaybackState(
                        positionMs = media.currentPosition,
                        isPlaying = true,
                        playerReady = true
                    )
                } else {
                    activity.viewModel.handlePlayerAction(StopSessionAction)
                }
            }
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        activity.viewModel.onPlayerUpdate(null, null, isLoading)
    }

    override fun onIsPlayingChanged(isLoading: Boolean) {
        // The parameter carries the player's new playing state, and the background theme follows
        // it before the view model reacts.
        activity.viewModel.setBackgroundTheme(isLoading)
        with(activity) {
            if (isLoading) {
                viewModel.playMedia()
            } else {
                viewModel.handlePlayerAction(StartSessionAction)
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: h0_2?, reason: Int) {
        // Items without a mediaId are ignored. Otherwise the previous session is logged as
        // completed and the id, parsed with toInt, picks the current session. A non-numeric id
        // makes toInt throw NumberFormatException.
        mediaItem?.mediaId?.let { mediaId ->
            activity.viewModel.logSessionEnd(true)
            activity.viewModel.updateAudiobookProgress(0, true)
            activity.viewModel.updateCurrentSessionViaMediaTransition(mediaId.toInt())
            activity.viewModel.updatePlaybackPosition(media.duration)
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: u0_2,
        newPosition: u0_2,
        reason: Int
    ) {
        // Only the new position is reported; oldPosition and reason are not used.
        activity.viewModel.updatePlaybackState(positionMs = newPosition.positionMs)
    }

    override fun onPlayerError(error: PlaybackException) {
        // Every error, whatever its code, is logged and closes the activity, with no retry.
        Log.e("AudioPlayerActivity", "onPlayerError: ${error.errorCode}", error)
        activity.finish()
    }
}
