/*
 * Plays a quick tap video and turns its progress and the user's choices into screen state, backend
 * calls and analytics events. A quick tap arrives through setQuickTapSuccess or getQuickTap, and
 * its result flows into quickTapState. startQuickTap then loads it into the media controller and
 * checks playback once a second, marking each second heard. When the video ends, the loop shows
 * the done-play panel and calls completeSession. Screen control actions become pause, play or
 * close requests sent to the player service over playerEvents. The flags completionStarted and
 * exitTracked make completion and its tracking run at most once per instance.
 */
package com.briroria.tappingsolution.screens.media

import app.analytics.AmplitudeTracker
import app.analytics.AppsFlyerTracker
import app.analytics.BrazeManager
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.braze.models.outgoing.BrazeProperties
import com.briroria.tappingsolution.managers.UserManager2 as UserManager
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
import extensions.safeString as toNonNullString
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Analytics, user and preference dependencies are passed on to PlayerViewModelBase, while the
 * repositories and the mindfulness use case kept here serve the quick-tap flow.
 */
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
) : PlayerViewModelBase(
    sharedPreferences = sharedPreferences,
    amplitudeManager = amplitudeManager,
    userManager = userManager,
    freeTrialEligibleUseCase = freeTrialEligibleUseCase,
    fetchGeneralInfoDataUseCase = fetchGeneralInfoDataUseCase,

    ) {
    /**
     * Set to true when startQuickTap begins playing and back to false when the poll loop sees the
     * video end.
     */
    var sessionActive: Boolean = false
    /**
     * Once true, trackQuickTapSession returns at once, so a quick tap reports either completed or
     * exited, never both and never twice.
     */
    var exitTracked = false
    /**
     * When true, the completion path skips recording a mindfulness session.
     */
    var mindfulnessRecorded: Boolean = false
    /**
     * Makes completeSession run only once, even if it is called again by the poll loop or another
     * caller.
     */
    var completionStarted: Boolean = false

    val _avatar = MutableStateFlow(IdleState)
    val avatar = _avatar.asStateFlow()

    // Whether avatar mode is enabled for quick taps, keyed by the current user ID
    val quickTapAvatarMode = sharedPreferences.quickTapAvatarModeFlow(userManager.userIdFlow.value)

    // The selected avatar ID, mapped through AvatarIdCollector
    val selectedAvatar = MappedFlow(sharedPreferences.userAvatarFlow(), 1)

    val mutex = Mutex()

    /**
     * Sends the end-of-session analytics. A completed run logs to AppsFlyer, Amplitude and Braze
     * and records mindfulness, while an exit sends only the Amplitude "quick tap exited" event.
     */
    fun trackQuickTapSession(quickTap: QuickTap, userExited: Boolean) {
        if (exitTracked) {
            return
        }
        val sessionIdString = quickTap.id
        val sessionTitle = quickTap.title
        // Missing parent category, subcategory or author become non-null strings here, so the
        // event maps never hold null titles.
        val category = quickTap.parentCategory?.categoryTitle.toNonNullString()
        val subcategory = quickTap.parentSubCategory?.subCategoryTitle.toNonNullString()
        val author = quickTap.author?.authorName.toNonNullString()
        val isSubscriptionRequired = !quickTap.isFree()

        // Counts the distinct seconds marked by saveSessionPosition, not elapsed time, so
        // replaying a part after a seek does not count it twice; polls at 0.2s through 9.4s mark
        // seconds 0 to 9 and give 10.
        val currentTimeTapped = listeningTracker.seconds.cardinality()


        val timeListened = AppUtils.formatSecondsAsClock(currentTimeTapped)
        // The flag is set before any event is sent, so a call arriving during this one already
        // returns early.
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

            if (!mindfulnessRecorded) {
                // Runs in viewModelScope so the tracking call does not wait for the mindfulness
                // write.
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

    /**
     * Sends the same properties as amplitudeSession, with only the event name different.
     */
    private fun amplitudeExit(
        author: String,
        category: String?,
        sessionIdString: Int,
        isSubscriptionRequired: Boolean,
        sessionTitle: String,
        subcategory: String?,
        timeListened: String
    ) {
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


    /**
     * Sends nothing when Braze is disabled, and sends no author, subscription or duration, unlike
     * the Amplitude events.
     */
    private fun brazeSession(
        category: String?,
        sessionIdString: Int,
        sessionTitle: String?,
        subcategory: String?
    ) {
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

    /** What MediaEventCollector hands the player service as the music volume on init. */
    val playbackSpeed: StateFlow<Float> get() = musicVolume

    /** Set by VideoPlayerListener once the player is ready. */
    var isInitialized = false

    /** VideoPlayerListener's name for [handleAction]. */
    fun onAction(action: PlayerControlAction) = handleAction(action)

    /** The ready player shows: loading is over. */
    fun setPlayerVisible(visible: Boolean) = setLoading(!visible)

    fun handleAction(action: PlayerControlAction) =
        when (action) {
            ResetAction -> {
                setLoading(false)
            }

            // The current user's ID, or null when no user is signed in, selects the per-user music
            // auto-stop setting.
            StartSessionAction -> {
                val user = userManager.getCurrentUser()
                    .let { leDocument ->
                        val id = leDocument?.userId
                        id
                    }
                // && binds tighter than ||, so this is (auto-stop set and music playing) or music
                // known stopped. With auto-stop off and music playing it is false, and with music
                // state still null it is false.
                val shouldStopMusicResume =
                    with(AppUtils) { sharedPreferences.isMusicAutoStopSet(user) } && musicPlayingState.value == true ||
                        musicPlayingState.value == false
                pauseMedia(shouldStopMusicResume, musicPlayingState.value == true)
            }

            StopSessionAction -> playMedia()
            // While the player is still loading, exit closes and releases it; otherwise it resumes
            // playback.
            ExitAction -> {
                if (isLoading.value) {
                    closePlayer(true)
                } else {
                    playMedia()
                }
            }
        }

    fun completeSession(quickTap: QuickTap) {
        if (completionStarted) {
            return
        }
        completionStarted = true
        viewModelScope.launch {
            val user = userManager.getCurrentUser()
            val id = user?.userId
            val isLoggedIn = id != null
            // Only signed-in users get the completion posted to the backend; the analytics below
            // run either way.
            if (isLoggedIn) {
                sessionRepository.completeQuickTap(quickTap)
            }
            trackQuickTapSession(quickTap, false)
        }
    }

    /**
     * Asks the backend for the opposite of the current favorite flag; onSuccess runs only on a
     * successful response, so callers change local state only then.
     */
    fun toggleQuickTapFavorite(
        quickTap: QuickTap,
        isInContextOfPlaylist: Boolean,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            quickTapsRepository.toggleQuickTapFavorite(
                quickTap.id,
                !quickTap.isQuickTapFavorite
            ).await().let {
                    if (it.isSuccessful) {
                        onSuccess()
                    }
                }
        }
    }

    /**
     * Runs saveSessionPosition without making the caller suspend.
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

    // What the activity, its collectors and VideoPlayerScreen call (the DI's QuickTapViewModel).

    private val quickTapResult = MutableStateFlow<QuickTapResult>(Idle)
    /** Idle until the quick tap is handed in or fetched, then QuickTapSuccess or QuickTapFetchError. */
    val quickTapState: StateFlow<QuickTapResult> = quickTapResult.asStateFlow()

    /**
     * Backing flow; the screen reads it only through isDonePlayShown.
     */
    private val donePlayShown = MutableStateFlow(false)
    /** Whether the done-play panel shows (the quick tap ended, or could not be had). */
    val isDonePlayShown: StateFlow<Boolean> = donePlayShown.asStateFlow()
    val isFavoriteIconHidden = MutableStateFlow(true)
    val isTitleHidden = MutableStateFlow(true)
    val isSurpriseViewGone = MutableStateFlow(true)
    /** Set when the user likes the quick tap: the surprise view celebrates it. */
    val isSurpriseShown = MutableStateFlow(false)
    val isFavorite = MutableStateFlow(false)

    private val isLoadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = isLoadingState.asStateFlow()

    /** Whether the background music plays (null until the player service was asked). */
    val musicPlayingState = MutableStateFlow<Boolean?>(null)

    /** What the screen asks the bound PlayerService to do (the base's player events). */
    val actions: SharedFlow<MediaAction> = playerEvents

    /**
     * The running startQuickTap poll loop. It is cancelled on restart and in closePlayer so at
     * most one loop drives the controller.
     */
    private var playback: Job? = null

    /**
     * A thrown exception, an unsuccessful response and a null body all end in QuickTapFetchError.
     */
    fun getQuickTap(id: Int) {
        viewModelScope.launch {
            val response = try {
                quickTapsRepository.getQuickTapByIdAsync(id).await()
            } catch (e: Exception) {
                null
            }
            val quickTap = response?.takeIf { it.isSuccessful }?.body()
            if (quickTap != null) setQuickTapSuccess(quickTap) else quickTapResult.value = QuickTapFetchError()
        }
    }

    fun setQuickTapSuccess(quickTap: QuickTap) {
        // The favorite flag is set before the result is published, so the screen never shows the
        // new quick tap with the old icon.
        isFavorite.value = quickTap.isQuickTapFavorite
        quickTapResult.value = QuickTapSuccess(quickTap)
    }

    fun setIsDonePlayShownFlag(shown: Boolean) {
        donePlayShown.value = shown
    }

    fun setMakeSurpriseViewGoneFlag(gone: Boolean) {
        isSurpriseViewGone.value = gone
    }

    fun setFavoriteIconHiddenFlag(hidden: Boolean) {
        isFavoriteIconHidden.value = hidden
    }

    fun setTitleHiddenFlag(hidden: Boolean) {
        isTitleHidden.value = hidden
    }

    /** The surprise shows when the quick tap is about to become a favorite. */
    fun setSurprise() {
        // Must run before updateLikes flips isFavorite; it shows the surprise only when the quick
        // tap is not yet a favorite.
        isSurpriseShown.value = !isFavorite.value
    }

    /** Turns the favorite of the quick tap playing over; the icon follows once the backend took it. */
    fun updateLikes() {
        // Does nothing until a quick tap has loaded successfully.
        val quickTap = (quickTapState.value as? QuickTapSuccess)?.quickTap ?: return
        toggleQuickTapFavorite(quickTap, false) {
            // The model's own flag and isFavorite change together, and only after the backend
            // accepted the toggle.
            quickTap.isQuickTapFavorite = !quickTap.isQuickTapFavorite
            isFavorite.value = quickTap.isQuickTapFavorite
        }
    }

    fun changeBackgroundMusic(musicFileUrl: String, isPreview: Boolean = false) {
        viewModelScope.launch {
            // An empty URL means no background music, so the playing state becomes false before
            // the service is told.
            musicPlayingState.value = musicFileUrl.isNotEmpty()
            backgroundMusicUrl.value = musicFileUrl
            playerEvents.emit(ChangeBackgroundMusic(musicFileUrl, isPreview))
        }
    }

    fun setLoading(loading: Boolean) {
        isLoadingState.value = loading
    }

    /** Pauses the video; the service also pauses the music when [pauseMusic] (faded when [musicPlaying]). */
    fun pauseMedia(pauseMusic: Boolean, musicPlaying: Boolean) {
        pauseMedia(false)
        // The music state drops to false only when the music itself is asked to pause.
        if (pauseMusic) musicPlayingState.value = false
        // tryEmit does not suspend; if the shared flow has no room the request is dropped rather
        // than awaited.
        playerEvents.tryEmit(PurchaseErrorCallback(pauseMusic, musicPlaying))
    }

    fun closePlayer(release: Boolean) {
        // Cancelling the loop first stops it from reading a controller that is being stopped or
        // released.
        playback?.cancel()
        stopPlayer(release)
        playerEvents.tryEmit(StopEvent)
    }

    /** [position] in ms: the second reached counts as heard. */
    suspend fun saveSessionPosition(position: Long) {
        // Integer division truncates, so 12,999 ms counts as second 12.
        val second = (position / 1000).toInt()
        durationState.value = second.toLong()
        listeningTracker.mark(second)
    }

    suspend fun updatePlayerCurrentPosition(position: Int) {
        seekTo(position)
    }

    /**
     * Loads the quick tap's video into the controller and plays it; reports the position each
     * second, and once it ended shows the done-play panel and completes the quick tap.
     */
    fun startQuickTap(quickTap: QuickTap) {
        playback?.cancel()
        playback = viewModelScope.launch {
            // Suspends until the controller flow holds a non-null controller, then uses that first
            // one.
            val controller = mediaControllerFlow.filterNotNull().first()
            // Loading stays on until the first poll that finds the controller playing.
            setLoading(true)
            controller.setMediaItem(
                MediaItem.Builder()
                    .setMediaId(quickTap.id.toString())
                    .setUri(quickTap.videoUrl)
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(quickTap.title).build())
                    .build()
            )
            controller.prepare()
            controller.play()
            sessionActive = true
            // Checks once a second. Title, favorite icon and position update only while playing,
            // so paused or buffering time marks no seconds.
            while (true) {
                val playing = controller.isPlaying
                onPlaybackStateChanged(playing)
                if (playing) {
                    setLoading(false)
                    setTitleHiddenFlag(false)
                    setFavoriteIconHiddenFlag(false)
                    saveSessionPosition(controller.currentPosition)
                }
                // On the end of playback the loop shows the done-play panel, completes the quick
                // tap and leaves, which ends the playback job.
                if (playerEnded(controller)) {
                    sessionActive = false
                    setIsDonePlayShownFlag(true)
                    completeSession(quickTap)
                    return@launch
                }
                delay(1000)
            }
        }
    }
}
