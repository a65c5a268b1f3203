/*
 * Forwards Media3 player callbacks to the settings player view model and the customize screen. The
 * player's duration is pushed through updatePlaybackPosition whenever the player becomes ready or
 * moves to an item with a local configuration. The playing flag drives the background theme and
 * starts playMedia, and any playback error closes the activity.
 */
package com.briroria.tappingsolution.screens.settings.customize

import androidx.media3.common.PlaybackException
import com.briroria.tappingsolution.screens.media.SettingsPlayerViewModel
import androidx.media3.common.Player as PlaybackPlayer
import t5.MediaItem
import androidx.media3.common.Player.Listener as ShareListener

class CustomizePlayerListener(private val mediaViewModel: SettingsPlayerViewModel,private val player:PlaybackPlayer,private val activity:CustomizeTappingActivity): ShareListener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // 3: the player is ready
        if(playbackState==3) {
            mediaViewModel.updatePlaybackPosition(player.duration)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        activity.finish()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        mediaViewModel.setBackgroundTheme(isPlaying)
        if(isPlaying) {
            mediaViewModel.playMedia()
        }

    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        if(mediaItem!=null&&mediaItem.localConfiguration!=null) {
            mediaViewModel.updatePlaybackPosition(player.duration)
        }
    }
}
