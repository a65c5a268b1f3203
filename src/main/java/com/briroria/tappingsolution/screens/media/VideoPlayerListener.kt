package com.briroria.tappingsolution.screens.media

import android.util.Log

import androidx.media3.common.Player
import androidx.media3.common.PlaybackException

/**
 * VideoPlayerListener: listener for playback events in a VideoPlayerActivity.
 *
 * Forwards position changes, playback state changes and playing state changes
 * to the activity's view model, and closes the activity on playback errors.
 *
 * @param activity The activity managing the video playback UI.
 * @param player The controller of the video playback.
 */
class VideoPlayerListener(
    private val activity: VideoPlayerActivity,
    private val player: d8.x_2,
) : Player.Listener {
    /**
     * Triggered when there is a position discontinuity (e.g., user seeks to a new position).
     *
     * Updates the session's playback position in the ViewModel to reflect the new position.
     *
     * @param oldPosition The previous playback position before the discontinuity.
     * @param newPosition The new playback position after the discontinuity.
     * @param reason The reason for the position discontinuity.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        val oldMs = oldPosition.positionMs
        val newMs = newPosition.positionMs

        // Only the new position is stored. The reason is not checked, so seeks and automatic
        // transitions are handled the same way.
        activity.viewModel.updateCurrentSessionPosition(newPosition.positionMs)
    }

    /**
     * Triggered when the player's state changes.
     *
     * Handles the following states:
     * 1. STATE_ENDED: unless [d8.x_2.q0] holds, updates the session's position to the duration.
     * 2. STATE_READY: passes the duration on, then either updates the position and shows the player
     *    or sends [StopSessionAction], depending on [d8.x_2.q0].
     *
     * @param playbackState The new playback state.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> {
                // On end the stored position is set to the full duration, so it matches the end of
                // the media.
                if (!player.isPlaying) {
                    activity.viewModel.updateCurrentSessionPosition(player.duration)
                }
            }
            Player.STATE_READY -> {
                // The duration is passed on before the branch, so it is updated in both outcomes.
                activity.viewModel.updatePlaybackPosition(player.duration)

                if (player.isPlaying) {
                    activity.viewModel.updateCurrentSessionPosition(player.currentPosition)

                    // isInitialized is cleared before the player is made visible.
                    activity.viewModel.isInitialized = false

                    activity.viewModel.setPlayerVisible(true)
                } else {
                    activity.viewModel.onAction(StopSessionAction)
                }
            }
        }
    }

    /**
     * Triggered when an error occurs during playback.
     *
     * Logs the error and closes the activity.
     *
     * @param error The exception representing the playback error.
     */
    override fun onPlayerError(error: PlaybackException) {
        // Passing the exception keeps its stack trace in the log. The activity then closes without
        // any retry.
        Log.e("VideoPlayerActivity", "onPlayerError: ${error.errorCode}", error)
        activity.finish()
    }

    /**
     * Triggered when the player's playing state changes.
     *
     * Passes the playing state to the view model, then starts media playback if playing,
     * or sends [StartSessionAction] otherwise.
     *
     * @param isPlaying True if media is currently playing, false otherwise.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The theme follows every playing change and is set before either action is sent.
        activity.viewModel.setBackgroundTheme(isPlaying)

        if (isPlaying) {
            activity.viewModel.playMedia()
        } else {
            // Any change to not playing sends StartSessionAction, including a pause from buffering
            // or reaching the end.
            activity.viewModel.onAction(StartSessionAction)
        }
    }
}
