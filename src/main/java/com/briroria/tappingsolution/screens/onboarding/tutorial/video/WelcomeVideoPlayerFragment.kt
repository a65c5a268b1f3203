/*
 * Plays one onboarding tutorial video in an ExoPlayer and, after playback, shows an overlay that
 * counts down to either the next video or the end of the tutorial. onCreate reads the video and
 * next-video details from the arguments, and onCreateView builds the player, a
 * WelcomeVideoPlayerController for the controls, and the overlay click handlers, then loads the
 * URL. When startAutoPlayCountdown runs, it marks the video watched and posts a one-second
 * runnable on a main-looper Handler that decrements secondsRemaining. User choices and the
 * countdown result go to the attached WelcomeVideoMarker host, and onDestroyView releases the
 * player and clears every pending callback.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.story.ItemSeriesBinding
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.media.VideoPlayerUtils
import com.briroria.tappingsolution.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WelcomeVideoPlayerFragment :
    Hilt_WelcomeVideoPlayerFragment() {
    /**
     * Every callback goes through host?., so events are dropped while no host is attached.
     */
    private var host: WelcomeVideoMarker? = null
    var currentVideoId: String? = null
    private var currentVideoUrl = ""
    var currentVideoName: String? = null
    var currentPart: String? = null
    var nextVideoName: String? = null
    private var nextPart: String? = null
    /**
     * Set to 5 when a next video exists and to 3 otherwise, in both onCreateView and
     * startAutoPlayCountdown.
     */
    var secondsRemaining = 5
    /**
     * Cleared on each onCreateView and set only by the watch-again click; nothing in this class
     * reads it.
     */
    var pendingReset = false
    private var player: ExoPlayer? = null
    var playerController: WelcomeVideoPlayerController? = null
    private var handler: Handler? = null
    /**
     * A non-null value means a countdown is scheduled or has reached zero; it is not cleared at
     * zero, so only cancelPendingAutoPlay lets a later countdown be scheduled.
     */
    private var delayedRunnable: Runnable? = null
    lateinit var binding: ItemSeriesBinding
    var controlsLayout: ConstraintLayout? = null
    val viewModelProvider: VideoPlayerViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is optional; keep the previous one if the context does not implement it
        try {
            host = context as WelcomeVideoMarker
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            ItemSeriesBinding.inflate(
                inflater,
                container,
                false,
            )
        AppUtils.adjustCloseButton(binding.closeImageView)

        pendingReset = false

        // A null or empty nextVideoName means this is the last video, so the up-next block and
        // play button are hidden.
        if (nextVideoName?.isNotEmpty() == true) {
            secondsRemaining = 5
            binding.playingInTextView.text = binding.root.context.getString(R.string.x_seconds, 5)
            // trimIndent drops the blank first and last lines and the shared 20-space indent, so a
            // part "Part 2" and name "Intro" become "Part 2\nIntro".
            binding.nextVideoTextView.text = ("\n" +
                "                    $nextPart\n" +
                "                    $nextVideoName\n" +
                "                    ").trimIndent()
            binding.upNextConstraintLayout.visibility = View.VISIBLE
            binding.playImageView.visibility = View.VISIBLE
        } else {
            secondsRemaining = 3
            // Without a next video, the watch-again button moves to the top of the finished overlay
            val constraintLayouts = ConstraintSet()
            constraintLayouts.clone(binding.finishedVideoConstraintLayout)
            constraintLayouts.connect(
                R.id.watchAgainConstraintLayout,
                ConstraintSet.TOP,
                R.id.finishedVideoConstraintLayout,
                ConstraintSet.TOP,
                0,
            )
            constraintLayouts.applyTo(binding.finishedVideoConstraintLayout)
            binding.upNextConstraintLayout.visibility = View.GONE
            binding.playImageView.visibility = View.GONE
        }
        val context = binding.root.context
        // playWhenReady makes playback start as soon as prepare in loadVideoSource has buffered
        // enough.
        val exoPlayer: ExoPlayer = VideoPlayerUtils.createExoPlayer(context).apply {
            playWhenReady = true
        }
        player = exoPlayer
        binding.playerView.player = exoPlayer
        // requireViewById throws if the player view's layout has no controlsConstraintLayout.
        val controlsContainer: ConstraintLayout =
            binding.playerView.requireViewById(R.id.controlsConstraintLayout)
        controlsLayout = controlsContainer.findViewById(R.id.playerControlsConstraintLayout)
        // player was assigned just above, so the controller is always created here.
        player?.let { videoPlayer ->
            playerController =
                WelcomeVideoPlayerController(
                    this,
                    controlsContainer,
                    videoPlayer,
                    requireActivity(),
                    viewModelProvider,
                )
        }

        binding.closeImageView.setOnClickListener {
            host?.onCloseClicked()
        }

        // Each overlay action cancels the countdown first so the runnable cannot also fire a host
        // callback after the user has chosen.
        binding.playImageView.setOnClickListener {
            cancelPendingAutoPlay()
            host?.onPlayNowClicked(nextVideoName)
        }
        binding.cancelTextView.setOnClickListener {
            cancelPendingAutoPlay()
            host?.onCancelClicked()
        }
        binding.watchAgainConstraintLayout.setOnClickListener {
            cancelPendingAutoPlay()
            pendingReset = true
            host?.onWatchAgainClicked()
        }

        loadVideoSource()

        return binding.root
    }

    /**
     * Does nothing when no runnable is scheduled; the Handler is kept for reuse.
     */
    fun cancelPendingAutoPlay() {
        if (delayedRunnable != null && handler != null) {
            handler!!.removeCallbacks(delayedRunnable!!)
            delayedRunnable = null
        }
    }

    fun loadVideoSource() {
        // currentVideoUrl is empty when the argument was absent.
        val videoUrl = MediaItem.fromUri(currentVideoUrl)
        player?.setMediaItem(videoUrl)
        player?.prepare()
    }

    fun startAutoPlayCountdown() {
        controlsLayout?.visibility = View.GONE

        binding.finishedVideoConstraintLayout.visibility = View.VISIBLE

        currentVideoId?.let { viewModelProvider.markTutorialVideoWatched(it) }

        secondsRemaining = if (!nextVideoName.isNullOrEmpty()) 5 else 3
        updateCountdownText()

        // The timer starts only when a next video exists or the tutorial is not yet completed; for
        // the last video with the tutorial already completed, the overlay just shows 3 and no
        // callback fires.
        if (!nextVideoName.isNullOrEmpty() ||
            !viewModelProvider.userPreferenceManager.isTutorialCompleted()
        ) {
            // Both branches schedule only when no runnable is pending, so repeated calls never
            // stack countdowns; the first branch also creates the Handler.
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
                if (delayedRunnable == null) {
                    delayedRunnable = createCountdownRunnable()
                    handler?.postDelayed(delayedRunnable!!, 1000)
                }
            } else if (delayedRunnable == null) {
                delayedRunnable = createCountdownRunnable()
                handler?.postDelayed(delayedRunnable!!, 1000)
            }
        }
    }

    private fun createCountdownRunnable(): Runnable {
        return object : Runnable {
            /**
             * Starting at 5, the run after 1 s shows 4, and the fifth run at 5 s shows 0, calls
             * the host once and stops reposting.
             */
            override fun run() {
                secondsRemaining--
                updateCountdownText()

                if (secondsRemaining <= 0) {
                    if (!nextVideoName.isNullOrEmpty()) {
                        host?.onAutoPlayNextVideo(nextVideoName)
                    } else {
                        host?.onTutorialCompleted()
                    }
                } else {
                    handler?.postDelayed(this, 1000)
                }
            }
        }
    }

    fun updateCountdownText() {
        binding.playingInTextView.text =
            binding.root.context.getString(
                R.string.x_seconds,
                secondsRemaining,
            )
    }

    /**
     * onCreate runs before onCreateView, so these fields decide the overlay layout; missing keys
     * give "", which the empty checks treat as no next video.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentVideoId = it.getString(ArgumentKeys.CurrentVideoId, "")
            currentVideoUrl = it.getString(ArgumentKeys.CurrentVideoUrl, "")
            currentVideoName = it.getString(ArgumentKeys.CurrentVideoName, "")
            currentPart = it.getString(ArgumentKeys.CurrentPart, "")
            nextVideoName = it.getString(ArgumentKeys.NextVideoName, "")
            nextPart = it.getString(ArgumentKeys.NextPart, "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the handlers after cancelling them keeps progress, hide and countdown callbacks
        // from touching the destroyed views; startAutoPlayCountdown creates a fresh Handler next
        // time.
        player?.release()
        cancelPendingAutoPlay()
        handler = null
        playerController?.cancelProgressUpdate()
        playerController?.progressHandler = null
        playerController?.cancelControlsHide()
        playerController?.controlsHandler = null
    }

    override fun onStop() {
        super.onStop()
        // The controller's onPause runs and the controls are shown again, so they are visible when
        // the user returns.
        if (player != null) {
            playerController?.onPause()
            controlsLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Callers must store the values under these keys; onCreate falls back to "" for any key that
     * is missing.
     */
    object ArgumentKeys {
        const val CurrentVideoId = "CurrentVideoId"
        const val CurrentVideoUrl = "CurrentVideoUrl"
        const val CurrentVideoName = "CurrentVideoName"
        const val CurrentPart = "CurrentPart"
        const val NextVideoName = "NextVideoName"
        const val NextPart = "NextPart"
    }
}
