/*
 * Runs the audio player screen on top of PlayerViewModelBase. It holds the current session, its
 * subcategory and its challenge in mutable state flows, and derives the media type, time labels,
 * avatar, rating and favorite flows from them. Player callbacks drive progress. track sets
 * isPrepared once the session counts as heard. trackProgress then either saves audiobook progress
 * or updates the rating prompt and completes the session. handleSessionEnd records series and
 * challenge completion, then asks playNextSession what comes next. Quick UI work runs in
 * viewModelScope, while completion and progress uploads run in sessionScope on the IO dispatcher.
 */
package com.briroria.tappingsolution.screens.media

import app.analytics.AmplitudeTracker
import app.analytics.AppsFlyerTracker
import app.analytics.BrazeManager
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.room.u_2
import com.braze.models.outgoing.BrazeProperties
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.managers.challenges.ChallengeManager
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl as DownloadManager
import com.briroria.tappingsolution.managers.meditations.AudiobookManager
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.SessionStressDelta
import com.briroria.tappingsolution.models.meditations.session.toTappingMedia
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress
import com.briroria.tappingsolution.models.meditations.subcategories.copy
import com.briroria.tappingsolution.models.meditations.subcategories.totalDuration
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.repositories.GeneralInfoRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.googlehealth.RecordMindfulnessSessionUseCase
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.userAvatarFlow
import kotlinx.coroutines.CoroutineScope
import com.briroria.tappingsolution.enums.AvatarEnum
import rating.isHidden
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import music.GetSessionMusicUrlUseCase
import utils.StringUtils
import playback.MediaIdle
import ratedialog.EndRateDialog
import ratedialog.RateDialogHidden
import ratedialog.RateDialogState
import ratedialog.StartRateDialog
import rating.RateDialogTracker

/**
 * The base class gets the preferences, the Amplitude tracker, the user manager, the free-trial use
 * case and a new FetchGeneralInfoDataUseCase built from generalInfoRepository. Those last two
 * constructor arguments are plain parameters, not properties.
 */
class AudioPlayerViewModel(
    val brazeManager: BrazeManager,
    val amplitudeManager: AmplitudeTracker,
    val appsFlyerManager: AppsFlyerTracker,
    val downloadManager: DownloadManager,
    val userManager: UserManager2,
    val sessionRepository: SessionRepository,
    val audiobookManager: AudiobookManager,
    val challengeManager: ChallengeManager,
    val sharedPreferences: SharedPreferences,
    val rateDialogTracker: RateDialogTracker,
    val audiobookListeningTimeManager: u_2,
    val networkManager: NetworkMonitor,
    val recordMindfulnessSessionUseCase: RecordMindfulnessSessionUseCase,
    val userPreferenceManager: UserPreferenceManager,
    val getSessionMusicUrlUseCase: GetSessionMusicUrlUseCase,
    val algoliaSearchRepository: AlgoliaSearchRepository,
    freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    generalInfoRepository: GeneralInfoRepository
) : PlayerViewModelBase(
    sharedPreferences,
    amplitudeManager,
    userManager,
    freeTrialEligibleUseCase,
    FetchGeneralInfoDataUseCase(generalInfoRepository)
) {

    /**
     * Set when trackProgress logs a completion, so that logSessionEnd does not send the same
     * completion analytics a second time.
     */
    var completionTracked = false
    /**
     * While false, logSessionEnd records a mindfulness session for any media type other than an
     * audiobook.
     */
    var mindfulnessSessionLogged = false
    var playbackStarted = false
    /**
     * A value above zero makes handleSessionEnd store a per-user completed-session flag for this
     * series. The screen reads and writes it as challengeUserSeriesId.
     */
    var userSeriesId = 0
    /**
     * Read by handleSessionEnd and the ResetAction branch. The screen sets it through
     * fromChallenge.
     */
    var isChallengeSession = false
    /**
     * Passed to the rate dialog tracker and used by handleSessionEnd to treat the session as part
     * of a challenge.
     */
    var isChallengeMeditation = false

    // Background work that must outlive the view model scope
    val sessionScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // State flows
    val currentSessionState = MutableStateFlow(Session())
    /**
     * Null means the session is played on its own: playNextSession returns NoMoreNext and
     * handleSessionEnd falls through to onPlaybackFinished.
     */
    val currentSubcategoryState = MutableStateFlow<TappingSubCategory?>(null)
    val challengeState = MutableStateFlow<Challenge?>(null)
    val isLoadingState = MutableStateFlow(false)
    /**
     * Has no replay and no buffer, so emit suspends until every current collector takes the value.
     */
    val playbackEventState = MutableSharedFlow<Int>()
    val isPlayingState = MutableStateFlow(false)
    val mutex = Mutex()

    // Public flows
    val isLoading: StateFlow<Boolean> = isLoadingState.asStateFlow()
    val currentSubcategory: StateFlow<TappingSubCategory?> = currentSubcategoryState.asStateFlow()
    val currentChallenge: StateFlow<Challenge?> = challengeState.asStateFlow()
    val currentSession: StateFlow<Session> = currentSessionState.asStateFlow()

    // Derived flows
    val sessionId: Flow<Int> = currentSession.map { session ->
        session.sessionId
    }
    /**
     * The session length in seconds, passed through AppUtils.intOrZero.
     */
    val sessionLengthInSec: Flow<Int> = currentSession.map { session ->
        AppUtils.intOrZero(session.sessionLengthInSec)
    }
    /**
     * currentSession is combined in only to re-emit the stored avatar id each time the session
     * changes. The session value itself is ignored.
     */
    val preferredAvatar: Flow<Int> = combine(
        sharedPreferences.userAvatarFlow(),
        currentSession
    ) { avatarId, _ ->
        avatarId
    }
    /**
     * AUDIOBOOK is chosen only when a subcategory is set and the session is an audiobook chapter.
     * Otherwise the type comes from the session's tapping media type. Eager sharing keeps .value
     * current for trackProgress, handleSessionEnd and logSessionEnd, and it reads SESSION until
     * the first combination arrives.
     */
    val sessionType: StateFlow<MediaTypes> = combine(currentSubcategory, currentSession) { subcategory, session ->
        if (subcategory != null && session.isAudiobookChapter()) {
            MediaTypes.AUDIOBOOK
        } else {
            MediaTypes.fromValue(session.toTappingMedia().mediaType)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MediaTypes.SESSION)
    val playbackEvents: SharedFlow<Int> = playbackEventState
    /**
     * AUDIOBOOK and AUDIOBOOK_SESSION are distinct types, so at most one of isAudiobook and
     * isAudiobookSession is true at a time.
     */
    val isAudiobook: StateFlow<Boolean> = sessionType.map { type -> type == MediaTypes.AUDIOBOOK }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val isAudiobookSession: StateFlow<Boolean> = sessionType.map { type -> type == MediaTypes.AUDIOBOOK_SESSION }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val playerUiState: StateFlow<BottomPlayerState> = isAudiobookSession.map { audiobookSession ->
        if (audiobookSession) BottomPlayerState.Audiobook else BottomPlayerState.Normal
    }.stateIn(viewModelScope, SharingStarted.Eagerly, BottomPlayerState.Normal)
    /**
     * Guards trackProgress so that only the first completion for a session runs the completion
     * work.
     */
    val isCompletingState = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = isPlayingState.asStateFlow()
    /**
     * Subtracts the stored subcategory progress from the audiobook's total duration. For example,
     * a total of 3600 with progress 1000 gives 2600. A subcategory without progress gives 0.
     */
    private val timeLeftOnAudiobook: StateFlow<Int> = combine(currentSubcategory, currentSession) { subcategory, _ ->
        val progress = subcategory?.audiobookProgress
        if (progress == null) 0 else progress.totalDuration - (progress.subcategoryProgress ?: 0)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    /**
     * Subtracts the current player value in durationState from the time left on the audiobook. For
     * example, 2600 left at position 100 shows the formatted value of 2500.
     */
    val chapterTimeLine: StateFlow<String> = combine(durationState, timeLeftOnAudiobook) { position, timeLeft ->
        with(AppUtils) { (timeLeft - position.toInt()).formatDuration(true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    // Media active state
    val mediaActiveState = MutableStateFlow<Any>(MediaIdle)
    val mediaActiveFlow: StateFlow<Any> = mediaActiveState.asStateFlow()

    val bottomSheetState = MutableStateFlow<BottomSheetState>(BottomSheetHidden)
    val bottomSheetActive: StateFlow<BottomSheetState> = bottomSheetState.asStateFlow()

    val rateDialogShownState = MutableStateFlow<RateDialogState>(RateDialogHidden)
    val rateDialogShown: StateFlow<RateDialogState> = rateDialogShownState.asStateFlow()

    /**
     * The string constants are SharedPreferences keys. CONTROLS_COUNTDOWN is both the start value
     * of the controls countdown and the value resetControlsCountdown restores.
     */
    companion object {
        const val CONTROLS_COUNTDOWN = 5
        const val BACKGROUND_MUSIC_ON = "Background Music On"
        const val SELECTED_MUSIC = "Selected Background Music"
        const val PLAY_SPEED_HINT = "Play Speed Hint"
        const val SESSION_COUNT = "Session Count"
        // Scans the subcategory's sessions in order and returns the first index whose sessionId
        // matches. For example, with ids [4, 9, 12], session 9 gives 1. A null session list or an
        // id that is not present gives -1.
        @JvmStatic
        fun indexOfSession(session: Session, category: TappingSubCategory): Int {
            val sessions = category.sessions ?: emptyList()
            for (i in sessions.indices) {
                if (sessions[i].sessionId == session.sessionId) {
                    return i
                }
            }
            return -1
        }
    }

    // Initialize the ViewModel
    init {
        // Hands this view model to initialize inside a viewModelScope coroutine, so that work is
        // cancelled with the view model.
        viewModelScope.launch {
            initialize(this@AudioPlayerViewModel)
        }
    }

    fun getMusicUrl(): String {
        return getSessionMusicUrlUseCase.getMusicUrl(currentSession.value)
    }

    /**
     * Builds the Media3 item for a session. The media id is the session id as text, and the title,
     * artist and artwork come from the session.
     */
    fun createMediaItem(session: Session): MediaItem {
        val imageUri = AppUtils.toUri(session.imageUrl)
        val builder = MediaMetadata.Builder()
        builder.setIsBrowsable(true)
        builder.setIsPlayable(true)
        // Artwork is set only when the image URL converts to a Uri.
        if (imageUri != null) {
            builder.setArtworkUri(imageUri)
        }
        builder.setTitle(session.title)
        builder.setArtist(session.sessionAuthor?.authorName ?: "")

        // Set media type
        val mediaType = if (session.isAudiobookChapter() == true) {
            MediaMetadata.MEDIA_TYPE_AUDIO_BOOK_CHAPTER
        } else {
            MediaMetadata.MEDIA_TYPE_MUSIC
        }
        builder.setMediaType(mediaType)
        val metadata = builder.build()

        val audioUri = AppUtils.toUri(session.sessionAudioUrl)
        return MediaItem.Builder()
            .setMediaId(session.sessionId.toString())
            .setUri(audioUri)
            .setMediaMetadata(metadata)
            .build()
    }

    /**
     * Marks the player ready and seeds playbackActiveFlow with the player's current playing state.
     */
    fun onPlayerInitialized(isPlaying: Boolean) {
        isPlayerInitialized.value = true
        playbackActiveFlow.value = isPlaying
    }

    /**
     * Called during active playback with position data, playing and buffering statuses
     */
    fun onPlayerUpdate(position: Long?, isPlaying: Boolean?, isBuffering: Boolean?) {
        // Each non-null position starts its own coroutine to store the position, so rapid updates
        // can overlap.
        position?.let {
            viewModelScope.launch {
                updateCurrentSessionPosition(it, this@AudioPlayerViewModel)
            }
        }
        isPlaying?.let {
            isPlayerPlaying = it
        }
        isBuffering?.let {
            isBufferingFlow.value = it
        }
    }

    /**
     * Forwards to the overload that takes the view model, inside a viewModelScope coroutine.
     */
    fun updatePositionMediaPlayer(position: Int) {
        viewModelScope.launch {
            updatePositionMediaPlayer(this@AudioPlayerViewModel, position)
        }
    }

    fun changeBackgroundMusic(musicFileUrl: String) {
        viewModelScope.launch {
            changeBackgroundMusic(musicFileUrl, this@AudioPlayerViewModel)
        }
    }

    /**
     * The session, its type and the subcategory id are read before the launch, so a session change
     * during the check does not alter these inputs. A sessionId of 0 skips the check.
     */
    fun checkDownloadStatus() {
        val session = currentSessionState.value
        if (session.sessionId == 0) return
        val mediaType = MediaTypes.fromValue(session.toTappingMedia().mediaType)
        val sessionId = session.sessionId
        val subcategoryId = currentSubcategoryState.value?.subcategoryId
        viewModelScope.launch {
            checkDownloadStatus(subcategoryId, this@AudioPlayerViewModel, sessionId, mediaType, session)
        }
    }

    /**
     * Chooses what follows the current session in its subcategory and records the choice in the
     * audiobook chapter progress map. With sessions [A, B, C] and B playing (index 1), a user who
     * finished onboarding gets C. A user who has not gets the first free session after B. Every
     * case with no next session returns NoMoreNext(false).
     */
    fun playNextSession(endOfAudiobook: Boolean): AudioCoreAndProgressBottomNav {
        val subcategory = currentSubcategory.value ?: return NoMoreNext(false)
        val sessions = subcategory.sessions ?: emptyList()
        val index = indexOfSession(currentSession.value, subcategory)
        // The current session is not in the subcategory list.
        if (index == -1) return NoMoreNext(false)

        // This branch runs only when there are sessions after the current one.
        if (index != sessions.size - 1) {
            val activeSessions = subcategory.sessions ?: emptyList()
            val nextSession = if (userManager.isOnboardingComplete()) {
                activeSessions.getOrNull(index + 1)
            } else {
                // Find first free session after current index
                activeSessions.subList(index + 1, activeSessions.size).firstOrNull { it.isFree() == true }
            }

            nextSession?.let { next ->
                // Reset audiobook progress if needed
                if (subcategory.audiobookProgress != null && subcategory.audiobookProgress.sessionId == next.sessionId) {
                    subcategory.audiobookProgress.sessionProgress = 0
                }

                // Update progress map
                val subcategoryId = AppUtils.intOrZero(next.subcategoryId)
                val sessionID = next.sessionId
                // The map is keyed by subcategory id as text and holds the chosen session id as a
                // Long. For example, subcategory 5 and session 31 store "5" -> 31.
                val updatedMap = userPreferenceManager.getAudiobookChapterProgressMap().toMutableMap()
                updatedMap[subcategoryId.toString()] = sessionID.toLong()
                userPreferenceManager.saveAudiobookChapterProgressMap(LinkedHashMap(updatedMap))

                return if (next.isAudiobookChapter() == true) {
                    PlayNextChapterDestination(subcategory, next)
                } else {
                    PlayNextTappingMeditation(subcategory, next)
                }
            }

            // If no next session found, check onboarding
            if (!userManager.isOnboardingComplete()) {
                audiobookManager.setAudiobookUpgradePromptNeeded(true)
            }
            return NoMoreNext(false)
        } else {
            // The current session is the last in the list. Its subcategory entry is removed from
            // the progress map, and "Audiobook Completed" is tracked only when endOfAudiobook is
            // set.
            if (endOfAudiobook) {
                amplitudeManager.amplitude.track(
                    "Audiobook Completed", mapOf(
                        "Audiobook ID" to subcategory.subcategoryId,
                        "Audiobook Name" to StringUtils.valueOrEmpty(subcategory.subCategoryTitle)
                    )
                )
            }
            // Clear the subcategory from progress map
            val subcategoryId = AppUtils.intOrZero(currentSession.value.subcategoryId)
            val existingMap = userPreferenceManager.getAudiobookChapterProgressMap().toMutableMap()
            existingMap.remove(subcategoryId.toString())
            userPreferenceManager.saveAudiobookChapterProgressMap(LinkedHashMap(existingMap))
            return NoMoreNext(false)
        }
    }

    /**
     * Updates progress from a player report. isSeeking marks the finishing report, set by
     * skipForwards. Audiobooks recompute their overall progress and return early. Other sessions
     * update the rating prompt and then run either the completion path or the normal end path,
     * each only once through isCompletingState.
     */
    fun trackProgress(durationSecs: Int, fromSeekComplete: Boolean) {
        val mediaType = sessionType.value

        // Update audiobook progress
        if (mediaType == MediaTypes.AUDIOBOOK) {
            // A zero report that does not come from a seek is ignored.
            if (durationSecs == 0 && !fromSeekComplete) return
            val subcategory = currentSubcategory.value
            if (subcategory != null) {
                // The finishing report counts the whole chapter length and also decides the 1 or 0
                // flag sent with the progress.
                val shouldSendToServer = isSeeking
                val session = currentSession.value
                val progress = subcategory.audiobookProgress ?: AudiobookProgress()

                // Calculate progress values
                val sessionControl = if (shouldSendToServer) {
                    AppUtils.intOrZero(session.sessionLengthInSec)
                } else {
                    durationState.value.toInt()
                }
                val audiobookDuration = progress.totalDuration

                // Length of all chapters before the current one
                val prevProgress = subcategory.sessions?.takeWhile { it.sessionId != session.sessionId }
                    ?.sumOf { AppUtils.intOrZero(it.sessionLengthInSec) }
                val previousLength = AppUtils.intOrZero(prevProgress)

                // Calculate subcategory duration
                val subcategoryDuration = if (previousLength + sessionControl >= audiobookDuration && !progress.isCompleted()) {
                    audiobookDuration
                } else {
                    previousLength + sessionControl
                }

                val sessionId = session.sessionId

                // Calculate completion percentage
                val completed = subcategoryDuration.toDouble() / progress.totalDuration

                // Computed from the progress stored before this update, not from the new
                // subcategoryDuration.
                val isCompletedInt = if ((progress.subcategoryProgress ?: 0) >= progress.totalDuration) 1 else 0

                // Create timeLeft string
                val timeLeft = with(AppUtils) { (audiobookDuration - subcategoryDuration).formatDuration(
                    isCompletedInt != 1
                ) }

                val sessionProgress = listeningTracker.seconds.cardinality()
                val updatedProgress = progress.copy(
                    sessionId = sessionId,
                    subcategoryProgress = subcategoryDuration,
                    sessionProgress = sessionControl,
                    completedPercentage = completed,
                    timeLeft = timeLeft,
                    completedStatus = isCompletedInt
                )

                // The download record is updated only when the copied progress carries this
                // subcategory's id. A fresh AudiobookProgress() supplies its own id.
                if (subcategory.subcategoryId == updatedProgress.subcategoryId) {
                    downloadManager.updateAudiobookProgress(updatedProgress)
                }

                // Update subcategory immutably
                currentSubcategory.value?.let { current ->
                    val updatedSubcategory = current.copy(audiobookProgress = updatedProgress)
                    currentSubcategoryState.value = updatedSubcategory
                }

                audiobookManager.audiobookProgress = updatedProgress

                // The upload runs in sessionScope so that it can finish after the screen closes.
                sessionScope.launch(Dispatchers.IO) {
                    sendAudiobookProgress(
                        this@AudioPlayerViewModel,
                        subcategory,
                        subcategoryDuration,
                        session,
                        sessionControl,
                        sessionProgress,
                        if (shouldSendToServer) 1 else 0
                    )
                }

                // Only the finishing update ends the session and adds to the listening-time map.
                // The count is the set-bit count of listeningTracker.seconds, added in place to any
                // earlier total for this subcategory id (0 if none).
                if (shouldSendToServer) {
                    handleSessionEnd()
                    // Add the listened time to the audiobook's total listening time
                    val subcategoryId = AppUtils.intOrZero(subcategory.subcategoryId)
                    val listenedSeconds = listeningTracker.seconds.cardinality().toLong()
                    val listeningTimeMap = audiobookListeningTimeManager.a
                    val totalListeningTime = listeningTimeMap[subcategoryId] ?: 0L
                    val updatedValue = totalListeningTime + listenedSeconds
                    listeningTimeMap[subcategoryId] = updatedValue
                }
                // Audiobooks never reach the rating and completion code below. Without a
                // subcategory, an audiobook report falls through to it.
                return
            }
        }

        val session = currentSession.value
        // The rating prompt state is recomputed from the reported duration except on
        // seek-completion reports.
        if (!fromSeekComplete) {
            val subcategory = currentSubcategory.value
            rateDialogShownState.value =
                rateDialogTracker.nextDialogState(session, isChallengeMeditation, subcategory, durationSecs)
        }

        // Handle session completion
        if (isSeeking) {
            stopPlayer(sessionType.value != MediaTypes.AUDIOBOOK_SESSION)
            handleSessionEnd()
            if (!isCompletingState.value) {
                isCompletingState.value = true
                // Keeps logSessionEnd from logging this completion again on exit.
                completionTracked = true
                val listenedSeconds = listeningTracker.seconds.cardinality()
                amplitudeManager.trackSessionCompleted(session, listenedSeconds)
                viewModelScope.launch {
                    recordMindfulnessSession(this@AudioPlayerViewModel, session, "completeSession", listenedSeconds)
                }
                val sessionName = session.sessionName ?: ""
                appsFlyerManager.trackSessionCompleted(session.sessionStressDelta?.endStress, sessionName)
                sessionScope.launch(Dispatchers.IO) {
                    sessionPlaybackComplete(session, this@AudioPlayerViewModel, true, null)
                }
                userManager.fetchCurrentUserInfo()
                userManager.updateBrazeUserAttributes()
                userManager.refreshUser()
            }
        } else if (!isCompletingState.value) {
            isCompletingState.value = true
            val completed = isPrepared
            val onComplete: (Boolean) -> Unit = { handleSessionEnd() }
            sessionScope.launch(Dispatchers.IO) {
                sessionPlaybackComplete(session, this@AudioPlayerViewModel, completed, onComplete)
            }
        }
    }

    /**
     * Decides when the session counts as heard by setting isPrepared, which logSessionEnd and
     * skipForwards read.
     */
    fun track(currentPosition: Int) {
        val session = currentSession.value
        val subcategory = currentSubcategory.value

        // Handle rate dialog display
        if (!rateDialogTracker.isRatingEnabled(session, subcategory, isChallengeMeditation) && !isPrepared) {
            val sessionRatingEnd = currentSession.value.sessionRatingEnd
            if (sessionRatingEnd != null) {
                val ratingEnd = sessionRatingEnd
                if (ratingEnd in 1..currentPosition) {
                    isPrepared = true
                }
            }
        }

        val activeSession = currentSession.value
        val activeSubcategory = currentSubcategory.value
        val sessionRatingStart = AppUtils.intOrZero(activeSession.sessionRatingStart)
        // This block runs when the start rating does not apply or has been given: an audiobook
        // chapter in a subcategory, no start rating point, the start already rated, or ratings
        // disabled.
        if ((activeSubcategory != null && activeSession.isAudiobookChapter()) ||
            sessionRatingStart == 0 ||
            rateDialogTracker.hasRatedStart ||
            !rateDialogTracker.isRatingEnabled(activeSession, activeSubcategory, isChallengeMeditation)
        ) {
            val sessionRatingEnd = AppUtils.intOrZero(activeSession.sessionRatingEnd)
            // canComplete is false only while ratings are enabled, the start is rated, an end
            // rating point exists and the end is not yet rated. In that case isPrepared waits for
            // the end rating in skipInterval.
            val canComplete =
                if ((activeSubcategory == null || !activeSession.isAudiobookChapter()) &&
                    rateDialogTracker.hasRatedStart && sessionRatingEnd != 0 && !rateDialogTracker.hasRatedEnd
                ) {
                    !rateDialogTracker.isRatingEnabled(activeSession, activeSubcategory, isChallengeMeditation)
                } else {
                    true
                }
            // isNearEnd gets a margin of 10 here, while skipInterval passes 2.
            if (canComplete && isNearEnd(currentPosition, 10) && !isPrepared) {
                isPrepared = true
            }
        }
    }

    /**
     * Maps screen actions onto pause, resume and session reset. ExitAction toggles: it pauses with
     * next-session data when the player is active and resumes otherwise. StopSessionAction
     * resumes, which skipInterval uses after a rating.
     */
    fun handlePlayerAction(action: PlayerControlAction) {
        when (action) {
            ExitAction -> {
                if (playerState.value == ActiveState) {
                    pauseMedia(fetchNextSessionData = true)
                    return
                }
                resumeMedia()
            }
            StopSessionAction -> resumeMedia()
            // The pause fetches next-session data only when the user is known not to be
            // trial-eligible and no rating prompt is showing.
            StartSessionAction -> pauseMedia(
                fetchNextSessionData = freeTrialEligibleFlow.value == false && rateDialogShown.value == RateDialogHidden
            )
            // Stops the player, then continues with the challenge when a challenge session is
            // loading, or otherwise with whatever playNextSession(false) returns. Any exception is
            // logged rather than thrown.
            ResetAction -> {
                try {
                    stopPlayer(false)
                    val challenge = currentChallenge.value
                    if (challenge != null && isLoading.value && isChallengeSession) {
                        viewModelScope.launch {
                            handlePlayerAction(this@AudioPlayerViewModel, challenge)
                        }
                        return
                    }
                    val nextAction = playNextSession(false)
                    viewModelScope.launch {
                        handlePlayerAction(this@AudioPlayerViewModel, nextAction)
                    }
                } catch (e: Exception) {
                    android.util.Log.e("AudioCoreController", "PlayingState.Finished: " + e.message)
                }
            }
        }
    }

    /**
     * Records the end of the current session and moves on. It sets loading first, then stores
     * series completion, updates challenge state and series counters, and finally hands the next
     * step from playNextSession to the handleSessionEnd overload. Without a subcategory it calls
     * onPlaybackFinished instead.
     */
    fun handleSessionEnd() {
        isLoadingState.value = true
        val seriesId = userSeriesId
        val challengeSession = isChallengeSession
        val session = currentSession.value
        val challenge = currentChallenge.value
        val challengeId = AppUtils.intOrZero(session.challengeId)

        // Remember the completed series session for the current user
        if (seriesId > 0) {
            val completedSessionId = session.sessionId
            // The key joins the user id, series id and session id. For example, user 42, series 7
            // and session 15 give "42_userSeriesId_7_completedSession_15". A user id of -1 skips
            // the write.
            if (userPreferenceManager.getUserId() != -1) {
                val editor = userPreferenceManager.sharedPreferences.edit()
                editor.putBoolean(
                    userPreferenceManager.getUserId().toString() + "_userSeriesId_" + seriesId + "_completedSession_" + completedSessionId,
                    true
                )
                editor.apply()
            }
        }

        if ((challengeSession || isChallengeMeditation) && challenge != null) {
            val userChallengeId = challenge.userChallenge?.id
            // The challenge and session flows are updated right away, with the session marked
            // completed at the current epoch second, before the server call in sessionScope.
            // Without a user challenge id nothing changes.
            if (userChallengeId != null) {
                val updatedChallenge = currentChallenge.value
                    ?.optimisticallyUpdateSessionCompletion(currentSession.value.sessionId, true)
                challengeState.value = updatedChallenge
                currentSessionState.value = currentSession.value.copy(
                    sessionCompletedTimestamp = (System.currentTimeMillis() / 1000).toInt(),
                    sessionCompleted = 1
                )
                sessionScope.launch(Dispatchers.IO) {
                    challengeSessionPlaybackComplete(this@AudioPlayerViewModel, userChallengeId, challengeId)
                }
            }
        }

        if (sessionType.value != MediaTypes.AUDIOBOOK) {
            val currentValue = currentSession.value
            val userSeries = currentValue.series?.userSeries
            // The userSeries object is mutated in place, so no flow emits for it. For example, 4
            // of 5 becomes 5 of 5 and marks the series completed at the current epoch second. Only
            // an exact match with totalSessions sets completed.
            if (userSeries != null) {
                userSeries.completedSessions = userSeries.completedSessions + 1
                userSeries.completedSessionIds.add(currentValue.sessionId)
                if (userSeries.completedSessions == userSeries.totalSessions) {
                    userSeries.completed = true
                    userSeries.completedTime = System.currentTimeMillis() / 1000
                }
            }
        }

        if (currentSubcategory.value != null) {
            val nextAction = playNextSession(true)
            viewModelScope.launch {
                handleSessionEnd(this@AudioPlayerViewModel, nextAction)
            }
            return
        }

        val userId = userManager.getCurrentUser()?.userId
        // The first flag is true only for a non-premium signed-in user who is eligible for a free
        // trial.
        onPlaybackFinished(
            !userPreferenceManager.isUserPremium() && userId != null && freeTrialEligibleFlow.value == true,
            true
        )
    }

    /**
     * Sends exit-time analytics. A non-audiobook exit after isPrepared logs completion to
     * Amplitude, AppsFlyer and Braze unless trackProgress already did. An earlier exit tracks
     * "Meditation Exited" with the heard time as a clock string. A mindfulness session is recorded
     * for non-audiobooks even when not exiting.
     */
    fun logSessionEnd(isExiting: Boolean) {
        val isNotAudiobook = sessionType.value != MediaTypes.AUDIOBOOK
        val session = currentSession.value
        val listenedSeconds = listeningTracker.seconds.cardinality()
        if (isNotAudiobook && isExiting) {
            if (isPrepared) {
                if (!completionTracked) {
                    amplitudeManager.trackSessionCompleted(session, listenedSeconds)
                    val sessionName = session.sessionName ?: ""
                    appsFlyerManager.trackSessionCompleted(session.sessionStressDelta?.endStress, sessionName)

                    val sessionIdText = session.sessionId.toString()
                    val meditationName = session.sessionName
                    val endStress = session.sessionStressDelta?.endStress
                    // The Braze event and the "Meditations Completed" attribute are sent only when
                    // Braze is enabled. Intensity is added only when an end stress exists.
                    if (brazeManager.isEnabled) {
                        val properties = BrazeProperties()
                        properties.addProperty("Session Id", sessionIdText)
                        properties.addProperty("Session Name", meditationName)
                        if (endStress != null) {
                            properties.addProperty("Intensity", endStress)
                        }
                        brazeManager.braze.logCustomEvent("Completed Meditation", properties)
                        val completedName = StringUtils.valueOrEmpty(meditationName)
                        if (brazeManager.isEnabled) {
                            brazeManager.brazeUser?.addToCustomAttributeArray("Meditations Completed", completedName)
                        }
                    }
                }
            } else {
                val properties = mutableMapOf<String, Any>(
                    "Meditation Session Name" to StringUtils.valueOrEmpty(session.sessionName),
                    "Meditation Session ID" to AppUtils.intOrZero(session.sessionId),
                    "Duration" to AppUtils.formatSecondsAsClock(listenedSeconds)
                )
                val startStress = session.sessionStressDelta?.startStress
                if (startStress != null) {
                    properties["Starting Intensity"] = startStress
                }
                amplitudeManager.amplitude.track("Meditation Exited", properties)
            }
        }
        if (!mindfulnessSessionLogged && isNotAudiobook) {
            viewModelScope.launch {
                recordMindfulnessSession(this@AudioPlayerViewModel, session, "logSessionEnd", listenedSeconds)
            }
        }
    }

    /**
     * Acts only once the session is prepared and not already finishing. It sets isSeeking so that
     * trackProgress takes its finishing path, and passes the skip interval as durationSecs.
     */
    fun skipForwards() {
        if (isPrepared && !isSeeking) {
            val position = skipIntervalFlow.value.toInt()
            isSeeking = true
            trackProgress(position, false)
        }
    }

    /**
     * Stores a stress rating. The seconds argument carries the rating value chosen by the user. A
     * missing stress delta is created and saved on a session copy, and that same object is then
     * filled in. A start rating moves on to the next prompt, while an end rating marks the session
     * prepared and hides the prompt. Near the end the session is finished; otherwise playback
     * resumes through StopSessionAction.
     */
    fun skipInterval(rateDialogState: RateDialogState, seconds: Int, currentPosition: Int) {
        val value = currentSession.value
        val sessionStressDelta = value.sessionStressDelta ?: run {
            val newSessionStressDelta = SessionStressDelta()
            val session = value.copy(sessionStressDelta = newSessionStressDelta)
            currentSessionState.value = session
            newSessionStressDelta
        }

        when (rateDialogState) {
            is StartRateDialog -> {
                sessionStressDelta.startStress = seconds
                rateDialogTracker.hasRatedStart = true

                brazeManager.logStartStress(
                    value.sessionId.toString(),
                    value.sessionName,
                    value.categoryTitle(),
                    value.subcategoryTitle,
                    seconds
                )

                val nextDialog = rateDialogTracker.nextDialogState(
                    value,
                    isChallengeMeditation,
                    currentSubcategory.value,
                    currentPosition
                )
                rateDialogShownState.value = nextDialog
            }
            is EndRateDialog -> {
                sessionStressDelta.endStress = seconds
                rateDialogTracker.hasRatedEnd = true
                userManager.fetchCurrentUserInfo()
                userManager.updateBrazeUserAttributes()
                isPrepared = true
                rateDialogShownState.value = RateDialogHidden
            }
            else -> {
            }
        }

        // Near the end, track and skipForwards together mark the session prepared and finish it,
        // instead of resuming playback.
        if (isNearEnd(currentPosition, 2)) {
            track(currentPosition)
            skipForwards()
            return
        }
        handlePlayerAction(StopSessionAction)
    }

    fun updateBottomSheetState(state: BottomSheetState) {
        bottomSheetState.value = state
    }

    // What AudioPlayerActivity and its screen (AudioPlayerComposables, components/AudioPlayerControllers)
    // read and call, on the state above.

    var isSeriesSession = false
    /**
     * Aliases that let the screen read and set isChallengeSession and userSeriesId.
     */
    var fromChallenge: Boolean
        get() = isChallengeSession
        set(value) { isChallengeSession = value }
    var challengeUserSeriesId: Int
        get() = userSeriesId
        set(value) { userSeriesId = value }
    private var completedUntracked = false
    private var listenMoreDone = false
    /** The last position PlayerService's progress tracker reported. */
    var cachedProgress = 0.0

    /**
     * Aliases for the names the screen code uses.
     */
    val session: StateFlow<Session> get() = currentSession
    val subCategory: StateFlow<TappingSubCategory?> get() = currentSubcategory
    val mediaType: StateFlow<MediaTypes> get() = sessionType
    val bottomPlayerState: StateFlow<BottomPlayerState> get() = playerUiState

    /**
     * The extra buffer of four lets emitters continue without suspending while up to four events
     * wait for a slow collector.
     */
    val playbackEventFlow = MutableSharedFlow<AudioPlayerEventCollector.PlaybackEvent>(extraBufferCapacity = 4)
    val headerEvents = MutableSharedFlow<AudioPlayerEventCollector.HeaderEvent>(extraBufferCapacity = 4)

    private val sessionNameVisible = MutableStateFlow(true)
    private val lockVisible = MutableStateFlow(false)
    private val mediaInsightsVisible = MutableStateFlow(false)
    private val infoVisible = MutableStateFlow(true)
    val isInfoVisible: StateFlow<Boolean> = infoVisible.asStateFlow()
    private val controlsVisibleState = MutableStateFlow(true)
    val controlsVisible: StateFlow<Boolean> = controlsVisibleState.asStateFlow()
    private val countDownState = MutableStateFlow(CONTROLS_COUNTDOWN)
    val controlVisibilityCountDown: StateFlow<Int> = countDownState.asStateFlow()
    private val dialogStateFlow = MutableStateFlow(AudioPlayerDialogState.None)
    val dialogState: StateFlow<AudioPlayerDialogState> = dialogStateFlow.asStateFlow()
    private val speedState = MutableStateFlow(1f)
    val playbackSpeed: StateFlow<Float> = speedState.asStateFlow()
    /**
     * The close button follows the controls' visibility.
     */
    val showCloseButton: StateFlow<Boolean> = controlsVisible
    val downloadPercentage = MutableStateFlow(0f)
    /**
     * Both are read once at construction. Music defaults to on and the track to 0.
     * saveAudioSettings writes them back.
     */
    private val backgroundMusicOn = MutableStateFlow(sharedPreferences.getBoolean(BACKGROUND_MUSIC_ON, true))
    val isBackgroundMusicOn: StateFlow<Boolean> = backgroundMusicOn.asStateFlow()
    private val selectedTrack = MutableStateFlow(sharedPreferences.getInt(SELECTED_MUSIC, 0))
    /**
     * Stays Idle until fetchGeneralInfo runs.
     */
    private val generalInfoState = MutableStateFlow<com.briroria.tappingsolution.usecases.UseCaseResult<com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo>>(
        com.briroria.tappingsolution.usecases.UseCaseResult.Idle
    )
    val generalInfo: StateFlow<com.briroria.tappingsolution.usecases.UseCaseResult<com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo>> =
        generalInfoState.asStateFlow()
    private val skipIntroVisible = MutableStateFlow(false)
    val isSkipIntroVisible: StateFlow<Boolean> = skipIntroVisible.asStateFlow()

    /**
     * Avatars count as enabled for any stored id other than the NO_AVATAR id.
     */
    val isAvatarEnabled: StateFlow<Boolean> = preferredAvatar.map { it != AvatarEnum.NO_AVATAR.id }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val avatarAnimation: Flow<Int?> = preferredAvatar.map { AvatarEnum.getAvatarResource(it) }
    /**
     * Null for the NO_AVATAR id, otherwise the stored id itself.
     */
    val avatarBackground: Flow<Int?> = preferredAvatar.map { if (it == AvatarEnum.NO_AVATAR.id) null else it }
    val currentPosition: Flow<Int> = durationState.map { it.toInt() }
    val playbackPosition: Flow<Int> get() = currentPosition
    val progress: StateFlow<Int> = durationState.map { it.toInt() }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    /**
     * Remaining time is the length in whole seconds minus the position, floored at 0. For example,
     * 600000 ms at 550 gives 50, and at 650 gives 0.
     */
    val durationText: StateFlow<String> = combine(durationState, playbackLengthMs) { position, lengthMs ->
        with(AppUtils) { ((lengthMs / 1000).toInt() - position.toInt()).coerceAtLeast(0).formatDuration(true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")
    /**
     * Only a value of exactly 1 counts as a favorite.
     */
    val isFavorite: StateFlow<Boolean> = currentSession.map { it.sessionIsFavorite == 1 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Idle until the player reports ready, then Playing while playerState is ActiveState and
     * Paused otherwise.
     */
    val playbackStatus: Flow<PlaybackStatus> = combine(isPlayerInitialized, playerState) { initialized, state ->
        when {
            !initialized -> PlaybackStatus.Idle
            state == ActiveState -> PlaybackStatus.Playing
            else -> PlaybackStatus.Paused
        }
    }
    /**
     * Both are snapshots taken at construction and exposed read-only, so nothing in this class
     * changes them afterwards.
     */
    val isSubscribed: StateFlow<Boolean> = MutableStateFlow(userManager.isSubscribed())
    val sessionCount: StateFlow<Int> = MutableStateFlow(userPreferenceManager.sharedPreferences.getInt(SESSION_COUNT, 0))
    val title: Flow<String> = currentSession.map { it.title.orEmpty() }
    val subtitle: Flow<String> = currentSession.map { it.sessionAuthor?.authorName.orEmpty() }
    /**
     * A null value from the base flow becomes NotDownloaded.
     */
    val downloadState: StateFlow<app.download.DownloadState> = timeLeftOnAudiobookFlow
        .map { it ?: app.download.DownloadState.NotDownloaded }
        .stateIn(viewModelScope, SharingStarted.Eagerly, app.download.DownloadState.NotDownloaded)
    /**
     * Any rating prompt other than RateDialogHidden shows as a session rating.
     */
    val ratingState: Flow<rating.RatingState> = rateDialogShown.map { state ->
        if (state == RateDialogHidden) rating.RatingState.Visibility.Hidden else rating.RatingState.Visibility.SessionRating
    }

    fun setChallengeData(challenge: Challenge) {
        challengeState.value = challenge
    }

    fun setCategoryCollection(subcategory: TappingSubCategory?) {
        currentSubcategoryState.value = subcategory
    }

    /**
     * Replacing the session re-runs every flow derived from currentSession, including sessionType,
     * the favorite state and the titles.
     */
    fun updateSession(session: Session) {
        currentSessionState.value = session
    }

    /** Reads the favorite and download state of the session (and its audiobook) shown. */
    fun setupAudiobookFavorites() {
        checkDownloadStatus()
    }

    fun dynamicSessionNameVisibility(visible: Boolean) { sessionNameVisible.value = visible }
    fun dynamicIsLockVisibility(visible: Boolean) { lockVisible.value = visible }
    fun dynamicDetailsHeaderVisibility(visible: Boolean) { infoVisible.value = visible }
    fun dynamicMediaInsightsVisibility(visible: Boolean) { mediaInsightsVisible.value = visible }
    fun handleControlsVisibility(visible: Boolean) = setControlsVisible(visible)
    fun setFromCompletedUntracked(value: Boolean) { completedUntracked = value }
    fun setListMoreDone(value: Boolean) { listenMoreDone = value }
    fun handleCompletionDialog() = setDialogState(AudioPlayerDialogState.Completed)
    fun dismissListenMoreDialog() = setDialogState(AudioPlayerDialogState.None)
    fun cacheProgress(position: Double) { cachedProgress = position }
    fun updateVolumeLevel(volume: Float) { musicVolume.value = volume }
    fun updateDownloadPercentage(percentage: Float) { downloadPercentage.value = percentage }

    /** Stops the session and leaves the player as a session end. */
    fun stopSessionAudioAndNavigate() {
        stopPlayer(true)
        viewModelScope.launch { destinationFlow.emit(SessionEnded(isPrepared)) }
    }

    /**
     * releaseMediaPlayerController runs first, so the exit logging and the stop happen before
     * disconnectController releases the controller.
     */
    fun closePlayerAndFadeOutBackgroundMusic() {
        releaseMediaPlayerController()
        disconnectController()
    }

    /**
     * Ends the session in the player: stops it and sends the session end, whose collector
     * (AudioPlayerEventCollector) logs it and closes the screen; an exit before the end is logged here.
     */
    fun releaseMediaPlayerController() {
        if (!isPrepared) logSessionEnd(true)
        stopSessionAudioAndNavigate()
    }

    /**
     * Releases the controller and clears mediaControllerFlow.
     */
    fun disconnectController() {
        mediaController?.release()
        mediaControllerFlow.value = null
    }

    fun isNoAvatarSession(): Boolean = currentSession.value.isNoAvatarSession()
    fun hasAvatar(): Boolean = isAvatarEnabled.value && !isNoAvatarSession()
    fun isFreeTrialEligibleFlowValue(): Boolean = freeTrialEligibleFlow.value == true
    fun isSeries(): Boolean = currentSession.value.isSeriesSession()
    /**
     * Unlike the isLoading flow, which handleSessionEnd sets, this returns true until the player
     * reports ready.
     */
    fun isLoading(): Boolean = !isPlayerInitialized.value
    fun hasBackgroundMusic(): Boolean = getMusicUrl().isNotEmpty()

    /**
     * Moves back one skip interval, clamped at 0. For example, position 5 with an interval of 15
     * seeks to 0. seekForward has no upper clamp.
     */
    fun seekBackward() = seekTo((durationState.value - skipIntervalFlow.value).coerceAtLeast(0).toInt())
    fun seekForward() = seekTo((durationState.value + skipIntervalFlow.value).toInt())
    fun skipIntro() = seekForward()
    /**
     * Clears isSeeking, so the next report goes through trackProgress's non-finishing path and
     * skipForwards can act again.
     */
    fun startSeeking() { isSeeking = false }
    fun pauseMediaController() { mediaController?.pause() }
    fun playMediaController() { mediaController?.play() }

    fun togglePlayback() {
        if (playerState.value == ActiveState) pauseMedia(false) else resumeMedia()
    }

    fun onAction(action: AudioPlayerAction) {
        when (action) {
            AudioPlayerAction.Play -> togglePlayback()
            AudioPlayerAction.Download -> downloadManager.downloadSession(currentSession.value)
        }
    }

    /**
     * The speed is kept in state even when no controller is connected.
     */
    fun setPlaybackSpeed(speed: Float) {
        speedState.value = speed
        mediaController?.setPlaybackSpeed(speed)
    }

    /**
     * Any state other than None marks a dialog as visible in the base flag.
     */
    fun setDialogState(state: AudioPlayerDialogState) {
        dialogStateFlow.value = state
        isDialogVisible.value = state != AudioPlayerDialogState.None
    }

    fun setControlsVisible(visible: Boolean) { controlsVisibleState.value = visible }
    fun setControlVisibilityCountDown(seconds: Int) { countDownState.value = seconds }
    fun resetControlsCountdown() { countDownState.value = CONTROLS_COUNTDOWN }
    fun onScreenShown() { resetControlsCountdown() }

    /** Loads the session into the controller again after a playback error. */
    fun reloadMedia() {
        setDialogState(AudioPlayerDialogState.None)
        val controller = mediaController ?: return
        controller.setMediaItem(createMediaItem(currentSession.value))
        controller.prepare()
        controller.play()
    }

    /**
     * Publishes Loading, then Success with the fetched data or Error with the exception message,
     * which may be null.
     */
    fun fetchGeneralInfo() {
        generalInfoState.value = com.briroria.tappingsolution.usecases.UseCaseResult.Loading
        viewModelScope.launch {
            generalInfoState.value = try {
                com.briroria.tappingsolution.usecases.UseCaseResult.Success(fetchGeneralInfoDataUseCase(false))
            } catch (e: Exception) {
                com.briroria.tappingsolution.usecases.UseCaseResult.Error(e.message)
            }
        }
    }

    /**
     * The new favorite value is the opposite of the session's value at call time. The session is
     * updated only when the repository reports success. onDone runs after the request either way,
     * unless the call throws.
     */
    fun toggleFavorite(onDone: () -> Unit) {
        val session = currentSession.value
        val favorite = session.sessionIsFavorite != 1
        viewModelScope.launch {
            if (sessionRepository.toggleMediaFavorite(session.sessionId, MediaTypes.SESSION, favorite)) {
                currentSessionState.value = currentSession.value.copy(sessionIsFavorite = if (favorite) 1 else 0)
            }
            onDone()
        }
    }

    /**
     * Music is changed only while the saved setting is on.
     */
    fun applyBackgroundTrack() {
        if (backgroundMusicOn.value) changeBackgroundMusic(getMusicUrl())
    }

    fun selectBackgroundTrack(track: Int) { selectedTrack.value = track }
    fun setBackgroundVolume(volume: Float) { musicVolume.value = volume }

    /**
     * Persists the on/off setting and the currently selected track together, then sets the base
     * settingSaved flag.
     */
    fun saveAudioSettings(saved: Boolean, musicOn: Boolean) {
        backgroundMusicOn.value = musicOn
        sharedPreferences.edit().putBoolean(BACKGROUND_MUSIC_ON, musicOn).putInt(SELECTED_MUSIC, selectedTrack.value).apply()
        settingSaved.value = saved
    }

    /** The rating the user gave on the stress prompt shown. */
    fun submitRating(ratingState: rating.RatingState, rating: Int, currentPosition: Int) {
        if (ratingState.isHidden()) return
        skipInterval(rateDialogShown.value, rating, currentPosition)
    }

    /**
     * Defaults to true until the hint is turned off.
     */
    fun shouldShowPlaySpeedHint(): Boolean = sharedPreferences.getBoolean(PLAY_SPEED_HINT, true)
    fun setShouldShowPlaySpeedHint(show: Boolean) { sharedPreferences.edit().putBoolean(PLAY_SPEED_HINT, show).apply() }

    /** Resets the audiobook chapter's progress to [position] once it is [completed]. */
    fun updateAudiobookProgress(position: Int, completed: Boolean) {
        // Mutates the shared progress object in place, so the subcategory flow does not emit.
        if (completed) currentSubcategory.value?.audiobookProgress?.sessionProgress = position
    }

    /**
     * Converts milliseconds to whole seconds by integer division, so 12345 ms becomes 12.
     * Buffering is not passed, and a ready player also runs onPlayerInitialized.
     */
    fun updatePlaybackState(positionMs: Long? = null, isPlaying: Boolean? = null, playerReady: Boolean = false) {
        onPlayerUpdate(positionMs?.let { it / 1000 }, isPlaying, null)
        if (playerReady) onPlayerInitialized(isPlaying == true)
    }

    /** The player reached the session's end (PlayerListener): it counts as heard to its end. */
    fun completeAudiobookSession() {
        // Passing the full length lets track mark the session prepared, which skipForwards needs
        // before it starts the finishing progress report.
        track(playbackLengthSecs())
        skipForwards()
    }

    /** The player moved on to the item [sessionId] of the subcategory playing. */
    fun updateCurrentSessionViaMediaTransition(sessionId: Int) {
        // An id not found in the current subcategory leaves the session unchanged.
        currentSubcategory.value?.sessions?.firstOrNull { it.sessionId == sessionId }?.let { updateSession(it) }
    }
}
