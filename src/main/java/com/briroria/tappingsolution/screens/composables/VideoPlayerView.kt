/*
 * Shows a Media3 ExoPlayer inside Compose, with optional artwork loaded through Coil and shown as
 * the PlayerView's default artwork. The player is built once per config URI, and the caller's
 * VideoPlayerListener gets its callbacks. A lifecycle observer pauses and resumes playback, and
 * disposing that effect releases the player. While artwork exists and the player is not yet ready,
 * the video track type is turned off so the artwork shows first; it is turned back on at
 * STATE_READY. In inspection mode no player is created, and a coloured text placeholder takes its
 * place.
 */
package com.briroria.tappingsolution.screens.composables

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import coil.Coil
import coil.request.ImageRequest
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlin.math.min
import theme.appFontFamily

/**
 * Full-width box with centred white text on the config's placeholder colour. It is drawn only when
 * LocalInspectionMode is true, so previews never build an ExoPlayer.
 */
@Composable
private fun VideoPlayerPreviewPlaceholder(
    text: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily
            )
        )
    }
}

// Behavior is driven by VideoPlayerConfig.
@Composable
fun VideoPlayerView(
    config: VideoPlayerConfig,
    modifier: Modifier = Modifier,
    listener: VideoPlayerListener? = null,
    height: androidx.compose.ui.unit.Dp? = null
) {
    val context = LocalContext.current
    val isInPreview = LocalInspectionMode.current

    var artworkDrawable by remember { mutableStateOf<Drawable?>(null) }
    // Keyed only on config.uri, so a new player is built only when the URI changes. repeatMode,
    // playWhenReady and the listener are read only at build time. A later listener instance with
    // the same URI is not attached.
    val player = remember(config.uri) {
        if (isInPreview) {
            null
        } else {
            // Kept as a local so both track callbacks below can switch the video track type on and
            // off for this player.
            val trackSelector = DefaultTrackSelector(context)
            val newPlayer = ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .build()

            val mediaItem = MediaItem.fromUri(config.uri)
            newPlayer.setMediaItem(mediaItem)
            newPlayer.repeatMode = config.repeatMode
            newPlayer.playWhenReady = config.playWhenReady
            newPlayer.prepare()

            newPlayer.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    super.onPlaybackStateChanged(state)
                    // Reverses the disabling done in onTracksChanged. If artwork never loaded,
                    // video was never disabled, so nothing is changed here.
                    if (state == Player.STATE_READY && artworkDrawable != null) {
                        trackSelector.setParameters(
                            trackSelector.parameters.buildUpon().setTrackTypeDisabled(
                                C.TRACK_TYPE_VIDEO,
                                false
                            ).build()
                        )
                    }
                }

                override fun onTracksChanged(tracks: Tracks) {
                    super.onTracksChanged(tracks)
                    // Runs only before READY and only when artwork has already arrived. Artwork
                    // loads asynchronously, so if tracks are reported before the drawable is set,
                    // video is never disabled.
                    if (artworkDrawable != null &&
                        newPlayer.playbackState != Player.STATE_READY
                    ) {
                        val hasVideo = tracks.groups.any {
                            it.type == C.TRACK_TYPE_VIDEO
                        }
                        if (hasVideo) {
                            // Temporarily disable video 
                            // until player is ready to show artwork first
                            trackSelector.setParameters(
                                trackSelector.parameters.buildUpon()
                                    .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true)
                                    .build()
                            )
                        }
                    }
                }
            })

            // Add listener with real-time callbacks
            listener?.let { playerListener ->
                newPlayer.addListener(object : androidx.media3.common.Player.Listener {
                    // Each override below passes its callback straight to the caller's listener.
                    // onVideoSizeChanged and onPositionDiscontinuity pass only some of their
                    // fields.
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        playerListener.onPlaybackStateChanged(playbackState)
                    }

                    override fun onVideoSizeChanged(videoSize: androidx.media3.common.VideoSize) {
                        playerListener.onVideoSizeChanged(
                            videoSize.width,
                            videoSize.height,
                            videoSize.pixelWidthHeightRatio
                        )
                    }

                    override fun onPositionDiscontinuity(
                        oldPosition: androidx.media3.common.Player.PositionInfo,
                        newPosition: androidx.media3.common.Player.PositionInfo,
                        reason: Int
                    ) {
                        playerListener.onPositionDiscontinuity(reason)
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        playerListener.onIsPlayingChanged(isPlaying)
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        playerListener.onPlayerError(error)
                    }

                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                        playerListener.onPlayWhenReadyChanged(playWhenReady, reason)
                    }
                })
            }
            newPlayer
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the player as well, so a URI change disposes the old effect. That releases the old
    // player and attaches a fresh observer to the new one.
    DisposableEffect(lifecycleOwner, player) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    player?.let {
                        when (it.playbackState) {
                            // An idle player must be prepared again before play() can do anything.
                            Player.STATE_IDLE -> {
                                it.prepare()
                                if (config.playWhenReady) it.play()
                            }
                            // Resumes only if the config asks for auto-play and the player is not
                            // already playing.
                            Player.STATE_BUFFERING, Player.STATE_READY -> {
                                if (config.playWhenReady && !it.isPlaying) it.play()
                            }
                            Player.STATE_ENDED -> {
                                // Duration is a negative unset value until it is known, so the
                                // seek is skipped then. With a known duration of 30000 ms, the
                                // seek goes to 29900 ms and the player stays paused.
                                if (it.duration > 0) { // Ensure duration is available
                                    it.seekTo(it.duration - 100) // Seek to near the end
                                }
                                it.pause() // Keep it paused at the end
                            }
                        }
                    }
                }
                Lifecycle.Event.ON_PAUSE -> {
                    player?.pause()
                }
                // ON_STOP follows ON_PAUSE, so this pause usually finds the player already paused.
                Lifecycle.Event.ON_STOP -> {
                    player?.pause() // Pause when not visible
                }
                else -> {
                    // No action needed for other events
                }
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        // Releasing here ties the player's lifetime to this effect. The view must not use the
        // player after disposal.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            player?.release()
        }
    }

    // Apply modifier with height if provided
    val finalModifier = if (height != null) {
        // A given height replaces fillMaxSize entirely, so the width then comes only from the
        // caller's modifier.
        modifier.height(height)
    } else {
        modifier.fillMaxSize()
    }

    if (isInPreview) {
        VideoPlayerPreviewPlaceholder(
            text = config.placeholderText,
            backgroundColor = config.placeholderColor,
            modifier = finalModifier
        )
    } else {
        val artworkUrl = config.artworkUrl
        // Keyed on the URL, so a changed URL cancels the running load and starts a new one. A null
        // URL returns early and leaves any earlier drawable in place.
        LaunchedEffect(artworkUrl) {
            if (artworkUrl == null) {
                return@LaunchedEffect
            }
            try {
                val displayMetrics = context.resources.displayMetrics
                // The size sent to the server is capped per axis. A 2560x1600 display asks for
                // 1440x1080, and a 1080x2400 display asks for 1080x1080.
                val screenWidth = min(displayMetrics.widthPixels, 1440)
                val screenHeight = min(displayMetrics.heightPixels, 1080)
                val sizedUrl = buildSizedArtworkUrl(artworkUrl, screenWidth, screenHeight)

                val imageLoader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context)
                    .data(sizedUrl)
                    .build()
                val result = imageLoader.execute(request)
                // A failed request can give a null drawable here without throwing, which leaves
                // artwork unset just as the catch branch does.
                artworkDrawable = result.drawable
            } catch (e: Exception) {
                LogInstrumentation.e("VideoPlayerView", "Error loading artwork", e)
                artworkDrawable = null
            }
        }
        // The factory runs once per view, so the shutter colour, controller, buffering and resize
        // settings are applied only at creation. The update block re-binds the player when
        // remember builds a new one, and it applies artwork once the drawable is non-null. A
        // drawable that later turns null is not cleared from the view.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    setShutterBackgroundColor(config.shutterBackgroundColor)
                    setBackgroundColor(config.shutterBackgroundColor)

                    this.player = player
                    useController = config.useController
                    setShowBuffering(config.showBuffering)
                    resizeMode = config.resizeMode

                    // Fit mode scales the artwork to fit inside the view without cropping it.
                    setArtworkDisplayMode(PlayerView.ARTWORK_DISPLAY_MODE_FIT)
                }
            },
            modifier = finalModifier,
            update = { playerView ->
                if (playerView.player !== player) {
                    playerView.player = player
                }
                artworkDrawable?.let {
                    playerView.setDefaultArtwork(it)
                }
            }
        )
    }
}

/**
 * Appends sizing parameters to the artwork URL. For example, a path /a.jpg with 1440x1080 becomes
 * /a.jpg?time=0&width=1440&height=1080&fit_mode=crop. Existing query parameters are kept, and a
 * name already present is added again rather than replaced.
 */
private fun buildSizedArtworkUrl(url: String, width: Int, height: Int): String {
    return try {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()

        builder.appendQueryParameter("time", "0")
        builder.appendQueryParameter("width", width.toString())
        builder.appendQueryParameter("height", height.toString())
        builder.appendQueryParameter("fit_mode", "crop")

        builder.build().toString()
    } catch (e: Exception) {
        url
    }
}
