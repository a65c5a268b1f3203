/*
 * Routes every value emitted by a flow to one of many unrelated receivers, chosen by the integer
 * kind fixed at construction. Each branch casts target to the one type it expects and casts value
 * to the emission type. A mismatch between kind and either type fails at the cast. Kind 0
 * refreshes a data store's cache; kinds 1 through 13 update view models, activities or a video
 * player controller. Any other kind stores session data in a session repository and notifies its
 * subscribers. The collector keeps no state beyond target and kind, so every effect lands on the
 * target.
 */
package androidx.datastore.core

import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.generalinfo.toOnboardingVideosData
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.onboarding.OnboardingVideo
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationCloseEvent
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationEvent
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationStopEvent
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengeDetailViewModel
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListViewModel
import com.briroria.tappingsolution.screens.media.PlaybackControls
import com.briroria.tappingsolution.screens.media.PlayerViewModel
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeVideoActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.VideoPlayerViewModel
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeVideoDialogClickListener
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeVideoPlayerController
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioActivity
import com.briroria.tappingsolution.screens.tutorial.TutorialActivity
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseIdle
import com.briroria.tappingsolution.usecases.UseCaseLoading
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.utils.showRetryDialog
import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SharedSessionRepositoryImpl

import app.download.DownloadState
import app.download.Downloaded
import downloads.Downloading
import logging.LogCalls
import ratedialog.RateDialogRequested
import ratedialog.RateDialogShown
import ratedialog.RateDialogState
import app.json.Resource
import welcome.WelcomePagerAdapter

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector shared by several screens and components; [kind] selects how an emitted value
 * is handled for [target].
 */
class StateFlowCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {

    /**
     * Dispatch depends only on kind; the emitted value itself is not read for kinds 0 and 7, where
     * the emission serves purely as a trigger.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val dataStore = target as DataStoreImpl<*>
                // The cache is reloaded only while its state is not Final, so once a Final state
                // is reached, later emissions of this kind do nothing.
                if (dataStore.inMemoryCache.currentState !is Final) {
                    dataStore.readDataAndUpdateCache(true)
                }
            }
            1 -> {
                val loaded = value as Boolean
                val viewModel = target as ChallengeDetailViewModel
                // The loaded flag is published before any scroll, so observers see the loaded
                // state even when no scroll follows.
                viewModel.isLoaded.value = loaded
                if (loaded) {
                    val position = viewModel.pendingPosition
                    // Scrolling happens only for a positive pending position: with pendingPosition
                    // 4 and value true it scrolls to 4, while position 0 or value false leaves the
                    // list where it is.
                    if (position > 0) {
                        viewModel.scrollToPosition(position)
                    }
                }
            }
            2 -> {
                val state = value as DownloadState
                val activity = target as AudiobookChaptersActivity
                val downloading = state is Downloading
                // The two visibility lines are complementary, so exactly one of the download icon
                // and the progress indicator is shown for any state.
                activity.binding.downloadButtonImageView.visibility = if (!downloading) View.VISIBLE else View.GONE
                activity.binding.downloadingIndicator.visibility = if (downloading) View.VISIBLE else View.GONE
                // Downloaded is matched by equality as a single value, while Downloading is
                // matched by type because it carries a progress field.
                if (state == Downloaded) {
                    activity.binding.downloadButtonTextView.setText(R.string.downloaded)
                    activity.binding.downloadButtonImageView.setImageResource(R.drawable.ic_download_filled_blue)
                } else if (state is Downloading) {
                    activity.binding.downloadButtonTextView.setText(R.string.downloading)
                    val progress = state.progress
                    activity.subCategory?.subcategoryId
                    activity.binding.downloadingIndicator.setProgressCompat(progress, true)
                    // A progress of 0 switches the indicator to indeterminate; a progress of 40
                    // shows a determinate indicator at 40.
                    activity.binding.downloadingIndicator.isIndeterminate = progress == 0
                } else {
                    activity.binding.downloadButtonImageView.setImageResource(R.drawable.ic_download_blue)
                    activity.binding.downloadButtonTextView.setText(R.string.download)
                }
            }
            3 -> {
                // The event is nullable; a null emission leaves the mini player and activity
                // untouched.
                val event = value as DailyInspirationEvent?
                val activity = target as DailyInspirationActivity
                // A stop event only hides the mini player, while a close event hides it and then
                // finishes the activity.
                when (event) {
                    is DailyInspirationStopEvent -> activity.miniPlayerViewModel.hidePlayer()
                    is DailyInspirationCloseEvent -> {
                        activity.miniPlayerViewModel.hidePlayer()
                        activity.finish()
                    }
                    null -> Unit
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val resource = value as Resource<Any?>
                val viewModel = target as DailyInspirationViewModel
                val data = resource.data
                // The incoming resource is rewrapped rather than stored directly: ERROR keeps its
                // data but turns a null message into an empty string, LOADING keeps data with no
                // message, and IDLE drops both data and message.
                when (resource.status) {
                    Status.SUCCESS -> viewModel.dailyInspiration.value = Resource.success(data)
                    Status.ERROR -> viewModel.dailyInspiration.value =
                        Resource(Status.ERROR, data, resource.message ?: "")
                    Status.LOADING -> viewModel.dailyInspiration.value = Resource(Status.LOADING, data, null)
                    Status.IDLE -> viewModel.dailyInspiration.value = Resource(Status.IDLE, null, null)
                }
            }
            5 -> {
                // The whole list is handed to items.update, so each emission replaces the
                // displayed items with the latest list.
                val list = value as List<*>
                (target as DashboardDetailsListViewModel).items.update(list)
            }
            6 -> {
                val state = value as RateDialogState
                val viewModel = target as PlayerViewModel
                // Both a shown and a requested rate dialog stop playback through the same
                // setPlaying call with false; every other state only writes a debug log line.
                when (state) {
                    is RateDialogShown -> PlaybackControls.setPlaying(viewModel, false, 3)
                    is RateDialogRequested -> PlaybackControls.setPlaying(viewModel, false, 3)
                    else -> LogCalls.ignore(Log.d("PlayerViewModel", "rateDialogState: Hidden"))
                }
            }
            // The target is treated as a no-argument callback and invoked on each emission,
            // whatever the value.
            7 -> {
                (target as Function0<*>).invoke()
            }
            8 -> {
                val position = (value as Number).toInt()
                val binding = (target as WelcomeActivity).binding
                // The safe cast means a missing adapter, or one of another type, leaves the
                // selected position unchanged instead of failing.
                val adapter = (binding.viewPager as ViewPager).adapter as? WelcomePagerAdapter
                adapter?.selectedPosition = position
            }
            9 -> {
                val result = value as UseCaseResult<*>
                val activity = target as WelcomeVideoActivity
                // Loading and success both call showLoading, so the spinner is shown while loading
                // and hidden on either outcome; idle changes nothing.
                when (result) {
                    is UseCaseError -> {
                        activity.showLoading(false)
                        showRetryDialog(
                            activity,
                            activity.getString(R.string.failed_to_load_content),
                            WelcomeVideoDialogClickListener(activity, 0)
                        )
                    }
                    UseCaseIdle -> Unit
                    UseCaseLoading -> activity.showLoading(true)
                    is UseCaseSuccess<*> -> {
                        activity.showLoading(false)
                        // onboardingVideos is assigned before playVideos is called, so playback
                        // starts from the freshly converted list.
                        activity.onboardingVideos = (result.data as GeneralInfo).toOnboardingVideosData(activity)
                        activity.playVideos()
                    }
                }
            }
            10 -> {
                val active = value as Boolean
                val controller = target as WelcomeVideoPlayerController
                val viewModel = controller.viewModel
                val state = viewModel.mutablePlayerState
                // The player state is updated in two cases: active with a prepared, active player,
                // or inactive; active with an unprepared player leaves the state as it is.
                if (active && state.value.isPrepared && state.value.isActive) {
                    VideoPlayerViewModel.updatePlayerState(viewModel, 0L, 0.0f, false, false, false, 79)
                } else if (!active) {
                    VideoPlayerViewModel.updatePlayerState(viewModel, 0L, 0.0f, false, true, false, 111)
                }
                // playerState is read again after the update above, so the decision to reload
                // media uses the state as it stands after that update.
                val current = controller.viewModel.playerState.value
                if (active && current.isPrepared && current.isActive) {
                    // The view is reset and the media item set again before playback, which then
                    // either restarts from the beginning or resumes depending on playFromStart.
                    controller.playerView.reset()
                    controller.player.setMediaItem(controller.mediaItem)
                    if (controller.playFromStart) {
                        controller.restart()
                    } else {
                        controller.resume()
                    }
                }
            }
            11 -> {
                // The boolean is copied straight into the view model's foreground flag with no
                // further checks.
                val foreground = value as Boolean
                (target as VideoPlayerViewModel).isForeground.value = foreground
            }
            12 -> {
                val saved = value as Boolean
                val activity = target as RalnoLioActivity
                // A toast appears only for true; the flag is then set back to false, and a false
                // value does nothing in this branch.
                if (saved) {
                    Toast.makeText(activity, activity.getString(R.string.reminder_saved_success), Toast.LENGTH_SHORT).show()
                    activity.viewModel.reminderSaved.value = false
                }
            }
            13 -> {
                val result = value as UseCaseResult<*>
                val activity = target as TutorialActivity
                when (result) {
                    is UseCaseLoading -> Unit
                    is UseCaseSuccess<*> -> {
                        val videos: List<OnboardingVideo> =
                            (result.data as GeneralInfo).toOnboardingVideosData(activity)
                        // When the adapter is null the item list is not touched, but
                        // onVideosLoaded is still called below.
                        val adapter = activity.tutorialAdapter
                        if (adapter != null) {
                            val items = adapter.items
                            val size = items.size
                            // The old items are cleared and the new videos added, with a removal
                            // notice followed by an insertion notice, both starting at position 2.
                            items.clear()
                            adapter.notifyItemRangeRemoved(2, size - 1)
                            items.addAll(videos)
                            adapter.notifyItemRangeInserted(2, videos.size - 1)
                        }
                        activity.onVideosLoaded()
                    }
                    is UseCaseError -> showRetryDialog(
                        activity,
                        activity.getString(R.string.failed_to_load_content),
                        WelcomeVideoDialogClickListener(activity, 2)
                    )
                    // Loading and idle results change nothing here; only success and error act.
                    UseCaseIdle -> Unit
                }
            }
            else -> {
                val data = value as SessionData
                val repository = target as SharedSessionRepositoryImpl
                // The new session data is stored first, so appForeground and the subscriber
                // notification both see it.
                repository.localSessionData = data
                if (repository.pendingForeground) {
                    // The pending flag is cleared before appForeground runs, so one pending
                    // request leads to exactly one call.
                    repository.pendingForeground = false
                    repository.appForeground()
                }
                // Subscribers are notified for every emission, with the new session id and the
                // GENERAL notification type, whether or not a foreground was pending.
                repository.notifySubscribers(
                    data.sessionDetails.sessionId,
                    SharedSessionRepositoryImpl.NotificationType.GENERAL
                )
            }
        }
    }
}
