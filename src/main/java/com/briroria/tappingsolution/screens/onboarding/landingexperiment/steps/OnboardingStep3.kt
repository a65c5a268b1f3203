/*
 * Plays one onboarding video in a full-screen ExoPlayer, with a view-based control layout on top
 * and Compose overlays for buffering, errors and a close scrim. The view model holds the player
 * state, control visibility, mute flag and progress. Player listeners write state into it, and
 * effects keyed on that state run progress polling and the fade and auto-hide of the controls. The
 * visibility flag starts playback, or pauses and rewinds it. The inflated control binding is
 * shared through a remembered reference that the effects read, and a disposed flag plus the
 * disposal effect keep late callbacks off the view model and release the player.
 */
package com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps

import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.briroria.tappingsolution.utils.formatMillisForDisplay
import com.briroria.tappingsolution.screens.media.components.PlayerControlsScrim
import kotlinx.coroutines.delay
import databinding.VideoControlsBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import res.Drawables

/**
 * Composable that displays the third step of the onboarding flow with a video player.
 *
 * Features:
 * - Video playback with custom overlay controls
 * - Progress tracking and display
 * - Skip forward/backward functionality
 * - Mute/unmute option
 * - Auto-hide controls during playback
 * - Loading and error states
 *
 * @param videoUrl The URL of the video to play
 * @param onCloseAction Callback invoked when video is closed, receives the current timestamp
 * @param onVideoEnd Callback invoked when video playback ends, receives the current timestamp
 * @param isVisible Whether the video player is visible and should play
 * @param viewModel ViewModel managing player state and logic
 */
@OptIn(UnstableApi::class)
@Composable
fun OnboardingStep3(
    videoUrl: String,
    onCloseAction: (String) -> Unit,
    onVideoEnd: (String) -> Unit,
    isVisible: Boolean = false,
    viewModel: OnboardingStep3ViewModel = viewModel()
) {
    val context = LocalContext.current
    val view = LocalView.current
    // Collected as state, so each change recomposes and restarts the effects keyed on it.
    val playerState by viewModel.playerState.collectAsState()
    val showControls by viewModel.controlsVisible.collectAsState()
    // Follows control visibility with the default animation spec and is applied as the overlay's
    // layer alpha, on top of AnimatedVisibility's own fade.
    val controlsAlpha by animateFloatAsState(
        targetValue = if (showControls) 1f else 0f,
        label = "controlsAlpha"
    )

    // Set by the AndroidView factory and cleared on disposal; it is null until the view exists, so
    // the effects below check it before touching views.
    var bindingRef by remember { mutableStateOf<VideoControlsBinding?>(null) }
    // The fade of the view-based controls layout that is still running, kept so a new visibility
    // change or disposal can cancel it.
    var currentAnimator by remember { mutableStateOf<android.view.ViewPropertyAnimator?>(null) }
    // Set on disposal so animation end actions and an auto-hide that run later leave the view
    // model and layout alone.
    var disposed by remember { mutableStateOf(false) }

    // Animate controls visibility
    LaunchedEffect(showControls) {
        val layout = bindingRef?.controlsLayout

        // Stop any pending animation
        currentAnimator?.cancel()
        currentAnimator = null

        // If the views are not inflated yet, the change is dropped, and the effect runs again only
        // when showControls next changes.
        if (layout == null) return@LaunchedEffect

        if (showControls) {
            // Show
            layout.visibility = View.VISIBLE
            // Starts from transparent so the 900 ms fade always runs from zero, even if a fade out
            // was partway done.
            layout.alpha = 0f
            currentAnimator = layout.animate()
                .alpha(1f)
                .setDuration(900)
                .withEndAction { }
                .also { it.start() }

            // Auto-hide after 3s unless still intentionally visible
            delay(3000)
            // A change to showControls cancels this coroutine during the delay, so this point is
            // reached only when the controls stayed shown for the full 3000 ms; the view model's
            // flag is still read again before hiding.
            if (!disposed && viewModel.controlsVisible.value) {
                viewModel.hideControls()
            }
        } else {
            // Hide
            currentAnimator = layout.animate()
                .alpha(0f)
                .setDuration(900)
                .withEndAction {
                    // The end action can fire after a later show or after the composable left, so
                    // GONE is set only if the controls are still meant to be hidden, nothing was
                    // disposed and the layout is still attached.
                    if (!disposed &&
                        !viewModel.controlsVisible.value &&
                        layout.isAttachedToWindow
                    ) {
                        layout.visibility = View.GONE
                    }
                }
                .also { it.start() }
        }
    }

    // Init ExoPlayer
    val exoPlayer = remember {
        // Built once and kept across recompositions; it starts prepared but paused, and only the
        // visibility effect or the play button starts it.
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUrl))
            playWhenReady = false
            prepare()
        }
    }

    // Handle lifecycle
    LaunchedEffect(isVisible) {
        // Becoming visible starts playback and shows the controls, which also starts the 3-second
        // auto-hide; becoming hidden pauses and rewinds to 0, so the next showing starts from the
        // beginning.
        if (isVisible) {
            exoPlayer.play()
            viewModel.showControls()
            view.keepScreenOn = true
        } else {
            exoPlayer.pause()
            exoPlayer.seekTo(0)
            view.keepScreenOn = false
        }
    }

    // Cleanup
    DisposableEffect(Unit) {
        onDispose {
            // Marked first, so any animator end action or auto-hide still pending sees the flag.
            disposed = true
            currentAnimator?.cancel()
            currentAnimator = null
            bindingRef = null

            exoPlayer.pause()
            exoPlayer.seekTo(0)
            exoPlayer.release()

            view.keepScreenOn = false
        }
    }

    // Progress polling; errors end the polling silently
    LaunchedEffect(playerState) {
        // Keyed on playerState, so the loop starts each time the state becomes Playing and is
        // cancelled when it changes; the catch also swallows that cancellation and ends the loop
        // on any other error.
        try {
            while (playerState is VideoPlayerState.Playing) {
                // Samples once a second, with the first sample after a full second.
                delay(1000)
                val controls = bindingRef
                if (exoPlayer.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) {
                    // Position and duration go to the view model first; the texts and the seek bar
                    // then read its derived position, duration and progress, not the raw player
                    // values.
                    viewModel.updateProgress(exoPlayer.currentPosition, exoPlayer.duration)
                    controls?.let {
                        it.currentTimeText.text = formatDuration(viewModel.position)
                        it.durationText.text = formatDuration(viewModel.duration)
                        it.seekBar.progress = viewModel.progress
                        it.bufferingIndicator.visibility =
                            if (playerState == VideoPlayerState.Buffering) View.VISIBLE else View.GONE
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    // Listener
    DisposableEffect(Unit) {
        // Turns ExoPlayer callbacks into the view model's player state, which drives the overlays
        // and the polling effect.
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> viewModel.setPlayerState(VideoPlayerState.Buffering)
                    Player.STATE_READY -> {
                        // On READY the duration is known, so progress is refreshed before the
                        // state switches and polling can start.
                        viewModel.updateProgress(exoPlayer.currentPosition, exoPlayer.duration)
                        viewModel.setPlayerState(
                            if (exoPlayer.isPlaying) VideoPlayerState.Playing else VideoPlayerState.Paused
                        )
                    }
                    Player.STATE_ENDED -> {
                        viewModel.setPlayerState(VideoPlayerState.Paused)
                        // Ending maps to Paused, and onVideoEnd gets the position the view model
                        // last holds, formatted for display.
                        onVideoEnd(formatMillisForDisplay(viewModel.position))
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                viewModel.setPlayerState(
                    if (isPlaying) VideoPlayerState.Playing else VideoPlayerState.Paused
                )
            }

            override fun onPlayerError(error: PlaybackException) {
                // A null message falls back to a fixed text, which the error overlay shows.
                viewModel.setPlayerState(VideoPlayerState.Error(error.message ?: "Unknown error"))
            }
        }
        exoPlayer.addListener(listener)
        // Removing the listener on disposal keeps callbacks from reaching the view model after the
        // composable leaves.
        onDispose { exoPlayer.removeListener(listener) }
    }

    // UI
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap anywhere on the surface toggles the controls; pointerInput(Unit) installs
                // the detector once.
                detectTapGestures(onTap = { viewModel.toggleControls() })
            }
    ) {
        // The built-in controller is turned off, and the inflated control layout, attached to the
        // PlayerView, takes its place.
        AndroidView(
            factory = { context ->
                PlayerView(context).apply {
                    this.player = exoPlayer
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    hideController()
                    controllerAutoShow = false
                    useController = false

                    val controls = VideoControlsBinding.inflate(LayoutInflater.from(context), this, true)
                    // Publishing the binding lets the visibility and polling effects reach these
                    // views.
                    bindingRef = controls

                    // Play/Pause
                    controls.playPauseButton.setOnClickListener {
                        // Play or pause is chosen from the player's playWhenReady, so buffering
                        // while meant to play still counts as playing.
                        if (exoPlayer.playWhenReady) {
                            exoPlayer.pause()
                            controls.playPauseButton.setImageResource(Drawables.playIcon)
                        } else {
                            exoPlayer.play()
                            controls.playPauseButton.setImageResource(Drawables.pauseIcon)
                        }
                        viewModel.showControls()
                    }

                    // Rewind
                    controls.rewindButton.setOnClickListener {
                        // Jumps back 15 s with a floor of 0, so from 10,000 ms it lands at 0
                        // rather than -5,000.
                        val newPos = (exoPlayer.currentPosition - 15_000).coerceAtLeast(0)
                        exoPlayer.seekTo(newPos)
                        viewModel.updateProgress(newPos, exoPlayer.duration)
                        controls.currentTimeText.text = formatDuration(newPos)
                        // Progress is a whole percent of the duration: 30,000 ms of 120,000 ms
                        // gives 3,000,000 / 120,000 = 25.
                        controls.seekBar.progress = ((newPos * 100) / exoPlayer.duration).toInt()
                        viewModel.showControls()
                    }

                    // Forward
                    controls.forwardButton.setOnClickListener {
                        // Jumps ahead 15 s with a cap at the duration, so at 50,000 ms of 60,000
                        // ms it lands at 60,000.
                        val newPos = (exoPlayer.currentPosition + 15_000).coerceAtMost(exoPlayer.duration)
                        exoPlayer.seekTo(newPos)
                        viewModel.updateProgress(newPos, exoPlayer.duration)
                        controls.currentTimeText.text = formatDuration(newPos)
                        controls.seekBar.progress = ((newPos * 100) / exoPlayer.duration).toInt()
                        viewModel.showControls()
                    }

                    // Mute
                    controls.muteButton.setOnClickListener {
                        viewModel.toggleMute()
                        // The view model flips first, and the volume and the icon both read its
                        // flag, so all three stay in step.
                        exoPlayer.volume = if (viewModel.isMuted) 0f else 1f
                        controls.muteButton.setImageResource(if (viewModel.isMuted) Drawables.mutedIcon else Drawables.unmutedIcon)
                        viewModel.showControls()
                    }

                    // SeekBar
                    controls.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar?,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            // Only drags by the user seek; progress set in code by polling and the
                            // skip buttons arrives with fromUser false and is ignored here.
                            if (fromUser) {
                                // Maps the percentage back to milliseconds with integer math: 40
                                // of a 90,000 ms duration gives 36,000 ms.
                                val newPos = (progress * viewModel.duration) / 100
                                exoPlayer.seekTo(newPos)
                                viewModel.updateProgress(newPos, exoPlayer.duration)
                                controls.currentTimeText.text = formatDuration(newPos)
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                            viewModel.showControls()
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            // Takes the state from the player after a drag, so the overlays and
                            // the polling match actual playback.
                            if (exoPlayer.isPlaying) viewModel.setPlayerState(VideoPlayerState.Playing)
                            else viewModel.setPlayerState(VideoPlayerState.Paused)
                        }
                    })

                    exoPlayer.addListener(object : Player.Listener {
                        override fun onIsPlayingChanged(isPlaying: Boolean) {
                            // Keeps the play/pause icon in step with playback changes that did not
                            // come from the button, such as the visibility effect or the end of
                            // the video.
                            controls.playPauseButton.setImageResource(if (isPlaying) Drawables.pauseIcon else Drawables.playIcon)
                        }
                    })
                }
            },
            modifier = Modifier.fillMaxSize()
        )

        // Dims the video and shows a spinner while the view model reports buffering.
        if (playerState == VideoPlayerState.Buffering) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        // The error overlay stays until the state leaves Error.
        if (playerState is VideoPlayerState.Error) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.7f))
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = (playerState as VideoPlayerState.Error).message,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }

        // Compose-side overlay driven by the same visibility flag as the view-based controls; its
        // scrim is the close target.
        AnimatedVisibility(
            visible = showControls,
            modifier = Modifier.graphicsLayer(alpha = controlsAlpha),
            enter = fadeIn(tween(900)),
            exit = fadeOut(tween(900))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f)),

            ) {
                // Closing passes the view model's last position, formatted by
                // formatMillisForDisplay.
                PlayerControlsScrim(
                    onClick = { onCloseAction(formatMillisForDisplay(viewModel.position)) },
                )
            }
        }
    }
}

/**
 * Formats as minutes and zero-padded seconds with no hour field, so 125,000 ms gives 2:05 and
 * 3,725,000 ms gives 62:05.
 */
private fun formatDuration(millis: Long): String {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
}
