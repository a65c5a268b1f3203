package com.briroria.tappingsolution.screens.media

import app.analytics.AmplitudeTracker
import app.analytics.AppsFlyerTracker
import app.analytics.BrazeManager
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.braze.models.outgoing.BrazeProperties
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quicktaps.isFree
import com.briroria.tappingsolution.repositories.QuickTapsRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.googlehealth.RecordMindfulnessSessionUseCase
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.quickTapAvatarModeFlow
import com.briroria.tappingsolution.utils.userAvatarFlow
import extensions.toNonNullString
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.BitSet

class VideoPlayerViewModel(
    val brazeManager: BrazeManager,
    val amplitudeManager: AmplitudeTracker,
    val userManager: UserManager,
    val sessionRepository: SessionRepository,
    val quickTapsRepository: QuickTapsRepository,
    val appsFlyerManager: AppsFlyerTracker,
    val sharedPreferences: SharedPreferences,
    val recordMindfulnessSessionUseCase: RecordMindfulnessSessionUseCase,
    val algoliaSearchRepository: AlgoliaSearchRepository,
    freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
) : PlayerViewModel(
    sharedPreferences = sharedPreferences,
    amplitudeManager = amplitudeManager,
    userManager = userManager,
    freeTrialEligibleUseCase = freeTrialEligibleUseCase,
    fetchGeneralInfoDataUseCase = fetchGeneralInfoDataUseCase,

    ) {
    /**
     * Guards below are never reset here, so each holds for the life of the view model.
     */
    var sessionActive: Boolean = false
    var exitTracked = false
    var mindfulnessRecorded: Boolean = false
    var completionStarted: Boolean = false

    val _avatar = MutableStateFlow(IdleState)
    val avatar = _avatar.asStateFlow()

    // Whether avatar mode is enabled for quick taps, keyed by the current user ID
    val quickTapAvatarMode = sharedPreferences.quickTapAvatarModeFlow(userManager.userIdFlow.value)

    // The selected avatar ID, mapped through AvatarIdCollector
    val selectedAvatar = MappedFlow(sharedPreferences.userAvatarFlow(), 1)

    val mutex = Mutex()

    /**
     * Reports the end of a quick tap once. Completion logs to AppsFlyer, Amplitude, Braze and
     * mindfulness; an exit logs only the Amplitude exit event.
     */
    fun trackQuickTapSession(quickTap: QuickTap, userExited: Boolean) {
        // Once any outcome is tracked, later calls are ignored, even a completion after an exit.
        if (exitTracked) {
            return
        }
        val sessionIdString = quickTap.id
        val sessionTitle = quickTap.title
        val category = quickTap.parentCategory?.categoryTitle.toNonNullString()
        val subcategory = quickTap.parentSubCategory?.subCategoryTitle.toNonNullString()
        val author = quickTap.author?.authorName.toNonNullString()
        val isSubscriptionRequired = !quickTap.isFree()

        // Counting set bits counts each second once, even if it was replayed. For example, 90 set
        // bits passes 90 to formatSecondsAsClock.
        val currentTimeTapped = (sessionMetaData.currentTimeListened as BitSet).cardinality()


        val timeListened = AppUtils.formatSecondsAsClock(currentTimeTapped)
        // The flag is set before any tracker call, so a throwing call cannot lead to a second
        // report.
        exitTracked = true
        if (!userExited) {
            appsFlyerManager.logCompletedMeditation(null, sessionTitle)
            amplitudeSession(
                author,
                category,
                sessionIdString,
                isSubscriptionRequired,
                sessionTitle,
                subcategory,
                timeListened
            )
            brazeSession(category, sessionIdString, sessionTitle, subcategory)

            // The record is launched without waiting, so it finishes after this method returns.
            if (!mindfulnessRecorded) {
                viewModelScope.launch {
                    recordMindfulnessSessionUseCase.invoke(quickTap, "logSessionEnd", currentTimeTapped)
                }
            }
        } else {
            amplitudeExit(
                author,
                category,
                sessionIdString,
                isSubscriptionRequired,
                sessionTitle,
                subcategory,
                timeListened
            )

        }
    }

    private fun amplitudeExit(
        author: String,
        category: String?,
        sessionIdString: Int,
        isSubscriptionRequired: Boolean,
        sessionTitle: String,
        subcategory: String?,
        timeListened: String
    ) {
        // This has the same properties as the completed event; only the event name differs.
        amplitudeManager.amplitude.track(
            "quick tap exited",
            mapOf(
                "quick tap session name" to sessionTitle,
                "quick tap session ID" to sessionIdString,
                "category" to "${category.toNonNullString()}",
                "subcategory" to "${subcategory.toNonNullString()}",
                "Author" to "${author.toNonNullString()}",
                "Subscription Required" to (isSubscriptionRequired),
                "Duration" to timeListened
            )
        )
    }


    private fun brazeSession(
        category: String?,
        sessionIdString: Int,
        sessionTitle: String?,
        subcategory: String?
    ) {
        // The Braze event is skipped when disabled, while Amplitude always receives its event.
        if (brazeManager.isEnabled) {
            val brazeMap = BrazeProperties()
            brazeMap.addProperty("quickTap Name", sessionTitle)
            brazeMap.addProperty("Session ID", sessionIdString)
            brazeMap.addProperty("Category", category)
            brazeMap.addProperty("subcategory", subcategory)
            brazeManager.braze.logCustomEvent("Quick Tap Completed", brazeMap)
        }
    }

    private fun amplitudeSession(
        author: String,
        category: String?,
        sessionIdString: Int,
        isSubscriptionRequired: Boolean,
        sessionTitle: String,
        subcategory: String?,
        timeListened: String
    ) {
        amplitudeManager.amplitude.track(
            "quick tap completed",
            mapOf(
                "quick tap session name" to sessionTitle,
                "quick tap session ID" to sessionIdString,
                "category" to "${category.toNonNullString()}",
                "subcategory" to "${subcategory.toNonNullString()}",
                "Author" to "${author.toNonNullString()}",
                "Subscription Required" to (isSubscriptionRequired),
                "Duration" to timeListened
            )
        )
    }

    fun handleAction(action: MediaScreenComposables) =
        when (action) {
            ResetAction -> {
                setLoading(false)
            }

            StartSessionAction -> {
                val user = userManager.getCurrentUser()
                    .let { leDocument ->
                        val id = leDocument?.userId
                        id
                    }
                // && binds tighter than ||. The result is true when auto-stop is set and music is
                // playing, or whenever music is not playing. A null music state gives false.
                val shouldStopMusicResume =
                    AppUtils.isMusicAutoStopSet(sharedPreferences, user) && musicPlayingState.value == true ||
                        musicPlayingState.value == false
                // The second argument is true only when music is currently playing.
                pauseMedia(shouldStopMusicResume, musicPlayingState.value == true)
            }

            StopSessionAction -> playMedia()
            ExitAction -> {
                // Exiting while loading closes the player; otherwise exit resumes playback like
                // StopSessionAction.
                if (mediaViewState.value == LoadingState) {
                    closePlayer(true)
                } else {
                    playMedia()
                }
            }
        }

    fun completeSession(quickTap: QuickTap) {
        // The flag is set synchronously before launching, so a repeated call cannot start a second
        // completion.
        if (completionStarted) {
            return
        }
        completionStarted = true
        viewModelScope.launch {
            val user = userManager.getCurrentUser()
            val id = user?.userId
            val isLoggedIn = id != null
            // Only logged-in users are completed in the repository; tracking below runs for guests
            // too.
            if (isLoggedIn) {
                sessionRepository.completeQuickTap(quickTap)
            }
            // This has no effect if an exit was already tracked.
            trackQuickTapSession(quickTap, false)
        }
    }

    fun toggleQuickTapFavorite(
        quickTap: QuickTap,
        isInContextOfPlaylist: Boolean,
        onSuccess: androidx.activity.compose.f_2
    ) {
        viewModelScope.launch {
            quickTapsRepository.toggleQuickTapFavorite(
                quickTap = quickTap,
                isInContextOfPlaylist = isInContextOfPlaylist,
                onComplete = {
                    if (it.success) {
                        onSuccess()
                    }
                }
            )
        }
    }

    /**
     * Fire-and-forget; the caller does not wait for the position to be saved.
     */
    fun updateCurrentSessionPosition(position: Long) {
        viewModelScope.launch {
            saveSessionPosition(position)
        }
    }

    fun updatePositionMediaPlayer(position: Int){
        viewModelScope.launch {
            updatePlayerCurrentPosition(position)
        }
    }
}
