/*
 * Declares the callbacks a video player view forwards from its player, one method per playback
 * event; an implementer must supply all six.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.media3.common.PlaybackException

/** The playback events [VideoPlayerView] passes on from its player. */
interface VideoPlayerListener {
    fun onPlaybackStateChanged(playbackState: Int)
    fun onVideoSizeChanged(width: Int, height: Int, pixelWidthHeightRatio: Float)
    fun onPositionDiscontinuity(reason: Int)
    fun onIsPlayingChanged(isPlaying: Boolean)
    fun onPlayerError(error: PlaybackException)
    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)
}
