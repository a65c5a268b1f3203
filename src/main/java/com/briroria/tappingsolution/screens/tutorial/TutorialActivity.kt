package com.briroria.tappingsolution.screens.tutorial

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.briroria.tappingsolution.databinding.ActivityTutorialBinding
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.generalinfo.toOnboardingVideosData
import com.briroria.tappingsolution.models.onboarding.Video
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.screens.onboarding.tutorial.FinishedTutorialActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeVideoActivity
import com.briroria.tappingsolution.screens.tutorial.viewholders.TutorialRecyclerAdapter
import com.briroria.tappingsolution.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * TutorialActivity displays a list of tutorial videos.
 */
@AndroidEntryPoint
class TutorialActivity : Hilt_TutorialActivity() {
    private lateinit var binding: ActivityTutorialBinding
    private val videos: ArrayList<Video> = ArrayList()
    private val viewModel: TutorialViewModel by viewModels()
    private var comingFrom: String = ""
    private var adapter: TutorialRecyclerAdapter? = null

    /**
     * Called when the activity is starting.
     * Sets up the layout, configures the RecyclerView and starts loading the general info.
     * @param savedInstanceState The saved instance state bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing is turned on before the navigation bar insets are applied to the
        // root, so content is padded clear of the bar.
        enableEdgeToEdge()
        AppUtils.applyNavigationBarInsets(binding.root)

        // A missing extra becomes "", which takes the non-Settings path in handleVideoSelection.
        comingFrom = intent.getStringExtra("coming_from") ?: ""
        if("Settings" == comingFrom) {
            // Nothing extra is done when opened from the settings
        }

        // Initialize adapter and set it to the RecyclerView
        val videoClick: (Video) -> Unit = { video -> handleVideoSelection(video) }
        // The adapter gets the same videos list that the completion check and the analytics
        // indexes read.
        adapter = TutorialRecyclerAdapter(videos, comingFrom, this, videoClick)
        binding.meditationsRecyclerView.adapter = adapter

        // fetch general info 
        viewModel.getGeneralInfoState()
        // Every emission redraws the whole list. Collection is tied to lifecycleScope, so it stops
        // when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.generalInfoFlow.collect { state ->
                // The videos are the general info's onboarding videos (toOnboardingVideosData).
                if (state is UseCaseResult.Success<*>) videos.run { clear(); addAll((state.data as GeneralInfo).toOnboardingVideosData(this@TutorialActivity)) }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Handles navigation when tutorial videos have been watched.
     * Redirects to finished tutorial screen if appropriate conditions are met.
     */
    private fun navigateToFinishedIfComplete() {
        // Runs only while the tutorial is not yet marked complete and there is at least one video.
        if (!viewModel.userPreferenceManager.isTutorialCompleted() && videos.isNotEmpty()) {
            val completedCount = videos.count { video ->
                viewModel.userPreferenceManager.getUserFlag(video.id)
            }

            // With 10 videos, finished is true when exactly 9 are flagged. It is false when all 10
            // are flagged.
            val finished = completedCount == videos.size - 1

            if (finished) {
                viewModel.userPreferenceManager.setTutorialCompleted()
                val intent = Intent(this@TutorialActivity, FinishedTutorialActivity::class.java)
                // If FinishedTutorialActivity is already in the task, the activities above it are
                // cleared and that instance receives the intent instead of a new one being
                // created.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The cast picks the Serializable overload of putExtra; a bare null would be
                // ambiguous.
                intent.putExtra("series", null as Serializable?)
                intent.putExtra("coming_from", comingFrom)
                this@TutorialActivity.startActivity(intent)
            }
        }
    }

    /**
     * Handles video selection and tracks analytics accordingly.
     * @param video The selected video.
     */
    private fun handleVideoSelection(video: Video) {
        // From Settings, events are keyed by video title with source "setting". Other sources key
        // them by list position.
        when (comingFrom) {
            "Settings" -> {
                MarketingEvents.logEventListenTutorialVideo(this@TutorialActivity, video.title)
                AnalyticsEvents.logListenTutorialVideo(this@TutorialActivity, video.title, "setting")
            }
            else -> handleDefaultVideoSelection(video)
        }
        // The row's video plays in the welcome video screen, from its place in the list; its
        // player flags it watched, which onResume's refresh and completion check read.
        startActivity(Intent(this, WelcomeVideoActivity::class.java).putExtra("coming_from", comingFrom).putExtra("selected_video_position", videos.indexOf(video)))
    }

    /**
     * Tracks analytics for default video selection.
     * Logs the event name based on the video's index in the list.
     * @param video The selected video.
     */
    private fun handleDefaultVideoSelection(video: Video) {
        // Labels are 1-based, so the first video is "Video 1". indexOf returns the first equal
        // match, and a video not in the list gives -1, which becomes "Video 0".
        MarketingEvents.logEventWatchTutorialVideo(this@TutorialActivity, "Video ${videos.indexOf(video) + 1}")
        AnalyticsEvents.logTrackTutorialVideos(this, "Video ${videos.indexOf(video) + 1}", "tutorial_activity")


        // Positions 0 to 9 map to VIDEO_1 to VIDEO_10. Any other index logs no script-video event.
        when (videos.indexOf(video)) {
            0 -> {
                AnalyticsEvents.trackEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_1)
                MarketingEvents.logEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_1)
            }
            1 -> {
                AnalyticsEvents.trackEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_2)
                MarketingEvents.logEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_2)
            }
            2 -> {
                AnalyticsEvents.trackEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_3)
                MarketingEvents.logEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_3)
            }
            3 -> {
                AnalyticsEvents.trackEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_4)
                MarketingEvents.logEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_4)
            }
            4 -> {
                AnalyticsEvents.trackEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_5)
                MarketingEvents.logEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_5)
            }
            5 -> {
                AnalyticsEvents.trackEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_6)
                MarketingEvents.logEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_6)
            }
            6 -> {
                AnalyticsEvents.trackEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_7)
                MarketingEvents.logEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_7)
            }
            7 -> {
                AnalyticsEvents.trackEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_8)
                MarketingEvents.logEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_8)
            }
            8 -> {
                AnalyticsEvents.trackEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_9)
                MarketingEvents.logEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_9)
            }
            9 -> {
                AnalyticsEvents.trackEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_10)
                MarketingEvents.logEventWatchScriptVideo(this@TutorialActivity, AnalyticsEvents.VIDEO_10)
            }
        }
    }

    /**
     * Called when the activity is ending.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Called when the activity resumes.
     * Refreshes the RecyclerView items and checks if tutorial is complete.
     */
    override fun onResume() {
        // Redraws items from position 2 on return, so watched flags set elsewhere show up. The
        // completion check then runs on every resume.
        super.onResume()
        // Refresh the recyclerview items
        adapter?.notifyItemRangeChanged(2, videos.size-1)

        // Navigate to finished screen if the tutorial is complete
        navigateToFinishedIfComplete()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
