package com.briroria.tappingsolution.screens.composables

import androidx.compose.ui.graphics.Color

/**
 * What [VideoPlayerView] plays and how: the video's uri, the player's repeat mode and autoplay,
 * the preview placeholder, the artwork shown while video is off, and the PlayerView's settings
 * (shutter colour, controller, buffering indicator, resize mode).
 */
data class VideoPlayerConfig(
    val uri: String,
    val repeatMode: Int,
    val playWhenReady: Boolean,
    val placeholderText: String,
    val placeholderColor: Color,
    val artworkUrl: String?,
    val shutterBackgroundColor: Int,
    val useController: Boolean,
    val showBuffering: Int,
    val resizeMode: Int,
)
