package com.briroria.tappingsolution.screens.onboarding.tutorial.video

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.databinding.ActivityWelcomeVideoBinding
import com.briroria.tappingsolution.models.onboarding.OnboardingVideo
import com.briroria.tappingsolution.models.generalinfo.toOnboardingVideosData
import com.briroria.tappingsolution.screens.onboarding.tutorial.FinishedTutorialActivity
import com.briroria.tappingsolution.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WelcomeVideoActivity : Hilt_WelcomeVideoActivity(), WelcomeVideoMarker {

    private val viewModel: WelcomeActivityViewModel by viewModels()

    companion object {
        fun setLoadingVisible(activity: WelcomeVideoActivity, isVisible: Boolean) {
            activity.binding.loadingProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private var comingFrom: String? = null
    private var currentVideoPosition: Int = 0
    private var videos: List<OnboardingVideo>? = null
    private lateinit var binding: ActivityWelcomeVideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityWelcomeVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        comingFrom = intent.getStringExtra("coming_from")
        // With no extra, playback starts at the first video.
        currentVideoPosition = intent.getIntExtra("selected_video_position", 0)

        // Popping a video off the back stack moves the position back to follow the shown video.
        supportFragmentManager.addOnBackStackChangedListener {
            currentVideoPosition = intent.getIntExtra("selected_video_position", 0) +
                supportFragmentManager.backStackEntryCount + 1
        }

        // Collection starts before the request is triggered.
        collectData()
        viewModel.getGeneralInfoState()
    }

    private fun collectData() {
        lifecycleScope.launch {
            viewModel.generalInfoState.collect { generalInfoApiResult ->
                SmartCollector.from(generalInfoApiResult)
                    .onSuccess { response ->
                        setLoadingVisible(this@WelcomeVideoActivity, false)
                        videos = response.toOnboardingVideosData(this@WelcomeVideoActivity)
                        showCurrentVideo()
                    }.onError {
                        finish()
                    }
            }
        }
    }

    fun showCurrentVideo() {
        // Stays null until the first successful result arrives, so earlier calls do nothing.
        val videosList = videos ?: return

        // The position has run past the list, so every video has been shown.
        if (videosList.size <= currentVideoPosition) {
            videos?.let { videos ->
                if (viewModel.userPreferenceManager.isTutorialCompleted()) {
                    finish()
                    return
                }
                val numWatchedVideos = videos.count {
                    viewModel.userPreferenceManager.getUserFlag(it.id)
                }
                // Completion needs all but one video flagged as watched. With any other count,
                // nothing is started and the activity stays open.
                if (numWatchedVideos == videos.size - 1) {
                    viewModel.userPreferenceManager.setTutorialCompleted()
                    startActivity(
                        Intent(
                            this@WelcomeVideoActivity,
                            FinishedTutorialActivity::class.java
                        ).apply {
                            // If FinishedTutorialActivity is already in the task, it is brought
                            // forward and the activities above it are cleared, instead of a second
                            // copy being created.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            putExtra("series", null as Serializable?)
                            putExtra("coming_from", comingFrom)
                        }
                    )
                    finish()
                }
            } ?: finish()
        } else {
            val hasStartedOnboarding =
                viewModel.userPreferenceManager.hasStartedOnboarding()
            if (!hasStartedOnboarding) {
                viewModel.userPreferenceManager.setStartedOnboarding()
            }

            val video = videos?.getOrNull(currentVideoPosition)
            val bundle = Bundle()
            video?.let { video ->
                bundle.apply {
                    putString("CurrentVideoId", video.id)
                    putString("CurrentVideoUrl", video.url)
                    putString("CurrentVideoName", video.name)
                    putString("CurrentPart", video.part)
                    putInt(
                        "CurrentVideoBackgroundResId",
                        video.backgroundResId
                    )
                }
                // Only a video with a successor gets the NextVideoName and NextPart keys, so the last
                // video's bundle has neither.
                if (currentVideoPosition + 1 < AppUtils.intOrZero(videos?.size)) {
                    videos?.getOrNull(currentVideoPosition + 1)?.let { nextVideo ->
                        bundle.apply {
                            putString("NextVideoName", nextVideo.name)
                            putString("NextPart", nextVideo.part)
                        }
                    }
                }
            }

            val videoIntroFragment = WelcomeVideoPlayerFragment().apply {
                arguments = bundle
            }
            // Each video after the first is pushed onto the back stack, so back returns to the
            // previous video's fragment, and back on the first video leaves the activity.
            val transaction = supportFragmentManager.beginTransaction()
            if (currentVideoPosition > intent.getIntExtra("selected_video_position", 0)) {
                transaction.addToBackStack(null)
            }
            transaction.replace(
                    R.id.fragmentFrameLayout,
                    videoIntroFragment
                ).commit()
            // Advance after committing so the next call shows the following video; once this
            // passes the last index, the next call takes the end-of-list branch.
            currentVideoPosition++
        }
    }

    /** The player's close: leaves the videos (the compiled copy's click kind 0 finishes). */
    override fun onCloseClicked() = finish()

    /** "Play now" on the up-next card: the next video at once (the compiled copy's click kind 1). */
    override fun onPlayNowClicked(nextVideoName: String?) = showCurrentVideo()

    /** The up-next countdown ran out: the next video. */
    override fun onAutoPlayNextVideo(nextVideoName: String?) = showCurrentVideo()

    /** The last video's countdown ran out: past the list, to the finished screen or out. */
    override fun onTutorialCompleted() = showCurrentVideo()

    /** The fragment has already stopped its countdown; the screen stays on the finished video. */
    override fun onCancelClicked() {}

    /** Watch again: the shown video from its start (the compiled copy's click kind 3). */
    override fun onWatchAgainClicked() {
        (supportFragmentManager.findFragmentById(R.id.fragmentFrameLayout) as? WelcomeVideoPlayerFragment)?.playerController?.let {
            it.needsInitialSetup = true
            it.currentPositionMs = 0L
            it.seekBar?.progress = 0
            it.player.seekTo(0L)
            it.onPlay()
        }
    }
}
