/*
 * Drives the custom controls of the welcome tutorial video by wiring buttons, the seek bar and the
 * time bar to an ExoPlayer and reacting to its playback callbacks. Shared state such as end time,
 * buffering and error lives in VideoPlayerViewModel and is read through playerState, while
 * currentPositionMs and seekProgress hold the position the UI shows. Handlers for progress ticks
 * and auto-hiding controls are only created on the first ready state, so scheduling calls before
 * then do nothing. A playback end, or one specific decode error, hands control to the fragment's
 * autoplay countdown. Seek bar progress counts seconds, while time bar positions are milliseconds.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import com.briroria.tappingsolution.R
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import utils.toPropertyValue as toAnalyticsValue

/**
 * Registered in init as listener of the player, the seek bar and the time bar.
 */
class WelcomeVideoPlayerController(
    val welcomeVideoPlayerView: WelcomeVideoPlayerFragment,
    playerUI: ConstraintLayout,
    val player: ExoPlayer,
    val activity: FragmentActivity?,
    @JvmField val viewModel: VideoPlayerViewModel
) : SeekBar.OnSeekBarChangeListener, Player.Listener, TimeBar.OnScrubListener {

    /**
     * Reads the view model's current state on every access, so each check sees the latest value.
     */
    private val playerState get() = viewModel.playerState.value
    var needsInitialSetup = false
    var playbackSpeed = 0f
    var isControlsVisible = true
    /**
     * Set true by every control and seek callback; only the tap that hides the controls clears it.
     */
    @JvmField var isUserInteracting = true

    /**
     * These stay null until the first STATE_READY, so scheduleProgressUpdate and
     * scheduleControlsHide return early before then.
     */
    @JvmField var progressHandler: Handler? = null
    /**
     * A non-null runnable means a tick is already posted; the cancel methods reset it to null so
     * it can be scheduled again.
     */
    @JvmField var progressRunnable: PlayerProgressTicker? = null
    @JvmField var controlsHandler: Handler? = null
    @JvmField var hideControlsRunnable: PlayerProgressTicker? = null

    val controlsLayout: ConstraintLayout?
    val seekBackwardButton: ImageView?
    val playPauseButton: ImageView?
    val seekForwardButton: ImageView?
    val volumeButton: ImageView?
    val timeBar: DefaultTimeBar?
    @JvmField val seekBar: SeekBar?
    val totalTimeText: TextView?
    @JvmField val currentTimeText: TextView?
    val bufferingProgressBar: ProgressBar?

    @JvmField var currentPositionMs = 0L
    var seekProgress = 0
    var isTracking = false

    init {
        player.addListener(this)

        // Tied to the activity's lifecycle scope; with no activity, nothing is launched.
        activity?.lifecycleScope?.launch {
            observeNetworkState()
        }

        controlsLayout = playerUI.findViewById(R.id.playerControlsConstraintLayout)
        seekBackwardButton = playerUI.findViewById(R.id.seekBackwardButton)
        playPauseButton = playerUI.findViewById(R.id.playPauseButton)
        seekForwardButton = playerUI.findViewById(R.id.seekForwardButton)
        volumeButton = playerUI.findViewById(R.id.volumeImageView)
        timeBar = playerUI.findViewById(R.id.timeBar)

        seekBar = playerUI.findViewById(R.id.seekBar)
        // Stays disabled until STATE_READY has set its max and enabled it.
        seekBar?.isEnabled = false
        seekBar?.setOnSeekBarChangeListener(this)

        totalTimeText = playerUI.findViewById(R.id.totalTimeTextView)
        currentTimeText = playerUI.findViewById(R.id.currentTimeTextView)
        bufferingProgressBar = playerUI.findViewById(R.id.bufferingProgressBar)

        timeBar?.addListener(this)
        seekBar?.setOnSeekBarChangeListener(this)

        // Only seeks when the target is not negative: at 3000 ms with an increment of 5000, the
        // target is -2000 and the tap does nothing.
        seekBackwardButton?.setOnClickListener {
            isUserInteracting = true
            val newPosition = currentPositionMs - player.seekBackIncrement
            if (newPosition >= 0) {
                player.seekTo(newPosition)
            }
        }
        playPauseButton?.setOnClickListener {
            isUserInteracting = true
            if (player.isPlaying) {
                onPause()
            } else {
                onPlay()
            }
        }
        // Mirrors seek back, but the target must not pass endTimeMillis: 58000 + 5000 against an
        // end of 60000 gives 63000, so no seek happens.
        seekForwardButton?.setOnClickListener {
            isUserInteracting = true
            val newPosition = currentPositionMs + player.seekForwardIncrement
            if (newPosition <= playerState.endTimeMillis) {
                player.seekTo(newPosition)
            }
        }
        volumeButton?.setOnClickListener {
            isUserInteracting = true
        }
        // A tap on the player area toggles the controls. Hiding stops both tick runnables and sets
        // the window fullscreen flag; showing restarts them.
        playerUI.setOnClickListener {
            isUserInteracting = true
            if (isControlsVisible) {
                isUserInteracting = false
                controlsLayout?.visibility = View.GONE
                cancelProgressUpdate()
                cancelControlsHide()

                activity?.window?.apply {
                    setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                }
            } else {
                isUserInteracting = true
                controlsLayout?.visibility = View.VISIBLE
                scheduleProgressUpdate()
                scheduleControlsHide()
            }

            isControlsVisible = !isControlsVisible
        }
    }

    private suspend fun observeNetworkState() {
    }

    /**
     * Pausing swaps the icon to play, lets the screen sleep again and stops both the progress and
     * hide ticks.
     */
    fun onPause() {
        player.playWhenReady = false
        playPauseButton?.setImageResource(R.drawable.ic_play_white)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        cancelProgressUpdate()
        cancelControlsHide()
    }

    fun onPlay() {
        player.playWhenReady = true
        playPauseButton?.setImageResource(R.drawable.player_controls_pause)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // While buffering, the ticks stay off; the STATE_READY branch restarts them once buffering
        // ends if the player is playing.
        if (!playerState.isBuffering) {
            scheduleProgressUpdate()
            scheduleControlsHide()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    fun scheduleControlsHide() {
        // Returns early before the handler exists or while a hide runnable is pending, so repeated
        // calls post at most one.
        if (controlsHandler == null || hideControlsRunnable != null) return

        // Uses the same runnable class as progress ticks; the two are told apart by the second
        // argument, 1 here instead of 0.
        hideControlsRunnable = PlayerProgressTicker(this, 1)
        controlsHandler?.post(hideControlsRunnable!!)
    }

    fun scheduleProgressUpdate() {
        if (progressRunnable != null || progressHandler == null) return

        progressRunnable = PlayerProgressTicker(this, 0)
        progressHandler?.post(progressRunnable!!)
    }

    fun cancelControlsHide() {
        hideControlsRunnable?.let {
            controlsHandler?.removeCallbacks(it)
            hideControlsRunnable = null
        }
    }

    fun cancelProgressUpdate() {
        progressRunnable?.let {
            progressHandler?.removeCallbacks(it)
            progressRunnable = null
        }
    }

    fun updateCurrentTimeText() {
        // A position past endTimeMillis leaves the text unchanged, for example a 61000 ms scrub
        // against a 60000 ms end.
        val totalDuration = playerState.endTimeMillis
        val positionMs = currentPositionMs.toFloat()
        if (positionMs <= totalDuration) {
            currentTimeText?.text = formatTime(positionMs)
        }
    }

    companion object {
        /**
         * Splits milliseconds into zero-padded minutes and seconds: 125500 ms gives 2 minutes, a
         * remainder of 5500 and 5 seconds, so "02:05". Fractions of a second are dropped and
         * minutes are not capped at two digits.
         */
        @JvmStatic
        fun formatTime(timeMs: Float): String {
            val minutes = (timeMs / 60000f).toInt()
            val seconds = ((timeMs % 60000f).toInt()) / 1000
            val minutesStr = if (minutes < 10) "0$minutes" else "$minutes"
            val secondsStr = if (seconds < 10) "0$seconds" else "$seconds"
            return "$minutesStr:$secondsStr"
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // On ready, the one-time setup runs while durationSet is false, then any buffering
            // flag is cleared, then the fragment's countdown setup is applied if needsInitialSetup
            // is set.
            Player.STATE_READY -> {
                val state = playerState
                if (!state.durationSet) {
                    val totalDuration = player.duration.toFloat()
                    viewModel.updatePlayerState(
                        endTimeMillis = totalDuration
                    )

                    val roundedDuration = totalDuration.roundToInt()
                    // The seek bar max is in seconds with one extra second: 61400 ms gives (61400
                    // + 1000) / 1000 = 62.
                    val totalDurationSec = (roundedDuration + 1000) / 1000
                    seekBar?.max = totalDurationSec
                    val roundedDurationMs = roundedDuration.toFloat()
                    viewModel.updatePlayerState(
                        endTimeMillis = roundedDurationMs
                    )

                    totalTimeText?.text = formatTime(roundedDurationMs)
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    seekBar?.isEnabled = true

                    // Both handlers are created here on the main looper, so this is the first
                    // point where ticks can actually be posted.
                    if (progressHandler == null) {
                        progressHandler = Handler(Looper.getMainLooper())
                        scheduleProgressUpdate()
                    }

                    if (controlsHandler == null) {
                        controlsHandler = Handler(Looper.getMainLooper())
                        scheduleControlsHide()
                    }
                }

                // Uses the state read at the start of this callback; if the player is playing, the
                // ticks that onPlay skipped during buffering are resumed.
                if (state.isBuffering) {
                    viewModel.updatePlayerState(
                        isBuffering = false
                    )
                    bufferingProgressBar?.visibility = View.GONE
                    if (player.isPlaying) {
                        scheduleProgressUpdate()
                        scheduleControlsHide()
                    }
                }

                if (needsInitialSetup) {
                    needsInitialSetup = false
                    welcomeVideoPlayerView.binding.controlsLayout.visibility = View.GONE
                    // The countdown starts at 5 seconds when a next video name is set, otherwise
                    // at 3.
                    welcomeVideoPlayerView.secondsRemaining = if (!welcomeVideoPlayerView.nextVideoName.isNullOrEmpty()) 5 else 3
                    welcomeVideoPlayerView.updateCountdownText()
                    welcomeVideoPlayerView.controlsLayout?.visibility = View.VISIBLE
                }
            }

            // Shows the spinner and stops both ticks, so progress and auto-hide pause while
            // buffering.
            Player.STATE_BUFFERING -> {
                viewModel.updatePlayerState(
                    isBuffering = true
                )
                bufferingProgressBar?.visibility = View.VISIBLE
                cancelProgressUpdate()
                cancelControlsHide()
            }

            // Stops the ticks, lets the screen sleep and hands control to the fragment's autoplay
            // countdown.
            Player.STATE_ENDED -> {
                cancelProgressUpdate()
                cancelControlsHide()
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                welcomeVideoPlayerView.startAutoPlayCountdown()
            }
        }
    }

    /**
     * Stops progress ticks for the length of the drag; onScrubStop restarts them unless the player
     * is buffering.
     */
    override fun onScrubStart(timeBar: TimeBar, positionMs: Long) {
        isUserInteracting = true
        cancelProgressUpdate()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    /**
     * Every error sets isError; only a cause message of exactly "Invalid NAL length" also starts
     * the countdown, reloads the source and pauses.
     */
    override fun onPlayerError(error: PlaybackException) {
        viewModel.updatePlayerState(
            isError = true
        )
        val cause = error.cause?.message
        if (cause == "Invalid NAL length") {
            welcomeVideoPlayerView.startAutoPlayCountdown()
            welcomeVideoPlayerView.loadVideoSource()
            onPause()
        }
    }

    /**
     * Runs for both user drags and programmatic progress sets, but only user drags cancel the
     * ticks. Progress is in seconds, so progress 48 becomes 48000 ms.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            isUserInteracting = true
            cancelProgressUpdate()
        }
        seekProgress = progress
        currentPositionMs = progress * 1000L
        val effectivePosition = currentPositionMs
        val totalTime = playerState.endTimeMillis

        viewModel.updatePlayerState(
            currentTimeMillis = effectivePosition
        )
        // Tracks one watched event per pendingReset cycle once the position reaches 80% of the end
        // time, for example 48000 ms of a 60000 ms video.
        val eightyPercentOfTotalTime = totalTime * 0.80
        if (effectivePosition >= eightyPercentOfTotalTime && !welcomeVideoPlayerView.pendingReset) {
            welcomeVideoPlayerView.pendingReset = true

            val amplitudeManager = viewModel.amplitudeAnalyticsManager
            val videoId = welcomeVideoPlayerView.currentVideoId ?: ""
            val videoName = "${welcomeVideoPlayerView.currentPart} ${welcomeVideoPlayerView.currentVideoName}"
            // Only video ids "1" to "3" map to event names; a missing id becomes "" before
            // matching.
            val eventName = when (videoId) {
                "1" -> "Tapping Basics Video 1 Watched"
                "2" -> "Tapping Basics Video 2 Watched"
                "3" -> "Tapping Basics Video 3 Watched"
                else -> ""
            }
            val properties = mapOf(
                "Video Name" to videoName.toAnalyticsValue(),
                "Video Number" to videoId.toAnalyticsValue()
            )
            amplitudeManager.amplitude.track(eventName, properties)
        }
        updateCurrentTimeText()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        isUserInteracting = true
    }

    /**
     * Seeks to the last seconds value recorded by onProgressChanged, converted to milliseconds,
     * then resumes the progress ticks.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        isUserInteracting = true

        currentPositionMs = seekProgress * 1000L
        player.seekTo(currentPositionMs)
        seekBar.progress = seekProgress
        updateCurrentTimeText()

        scheduleProgressUpdate()
    }

    override fun onScrubStop(timeBar: TimeBar, positionMs: Long, canceled: Boolean) {
        isUserInteracting = true
        val newPosition = positionMs
        currentPositionMs = newPosition
        player.seekTo(newPosition)

        // Time bar positions are milliseconds while the seek bar counts seconds, so 61999 ms sets
        // progress 61.
        seekBar?.progress = (newPosition / 1000).toInt()
        updateCurrentTimeText()

        if (!playerState.isBuffering) {
            scheduleProgressUpdate()
        }
    }

    /**
     * Only updates the shown position while dragging; the actual seek waits for onScrubStop.
     */
    override fun onScrubMove(timeBar: TimeBar, positionMs: Long) {
        isUserInteracting = true

        currentPositionMs = positionMs
        updateCurrentTimeText()
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }
}
