package com.briroria.tappingsolution.screens.home.detailslists.sessions

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.ChallengeLoadState

import app.download.EmptyGeneralInfoState
import app.download.DownloadState
import callbacks.BooleanCallback
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.useCaseFlow
import kotlinx.coroutines.flow.FlowCollector
import app.download.Downloaded
import app.download.DownloadingState
import com.briroria.tappingsolution.models.meditations.ListResponse

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import app.analytics.FirebaseEventTracker
import app.analytics.ComingFromProvider

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.r0_2
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SessionDetailsViewModel @Inject constructor(
    private val sessionRepository: SessionRepository,
    private val downloadManager: DownloadManagerImpl,
    private val userManager: UserManager2,
    private val userPreferenceManager: UserPreferenceManager,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val brazeManager: BrazeManager,
    val amplitudeManager: AmplitudeTracker,
    private val firebaseManager: FirebaseEventTracker,
    networkManager: NetworkMonitor,
) : ViewModel() {
    val sessionState = MutableStateFlow<Session?>(null)

    val downloadStatus = MutableStateFlow<Session?>(null)

    val isSessionDownloading = MutableStateFlow(false)

    val mediaMatchState = MutableStateFlow(false)

    val generalInfoState = MutableStateFlow<Any>(EmptyGeneralInfoState)
    /**
     * Seeded with a direct isNetworkAvailable() reading, so the value holds before the observed
     * flow first emits.
     */
    val networkAvailable: StateFlow<Boolean> = networkManager.observeNetworkAvailability()
        .stateIn(
            viewModelScope,
            r0_2.a,
            networkManager.isNetworkAvailable()
        )

    val mediaItems = MutableStateFlow<List<TappingMedia>>(emptyList())
    val isChallengeLoading = MutableStateFlow(false)
    var challenge: Challenge? = Challenge()
    val challengeState: MutableStateFlow<ChallengeLoadState> = MutableStateFlow(ChallengeLoadState)
    var challengeChecked: Boolean = false
    val scrollDelayState = MutableStateFlow(750)
    val scrollDelay: StateFlow<Int> = scrollDelayState

    var page: Int = 0

    /**
     * Subcategory items match on the session's subcategoryId, the four session types match on its
     * sessionId, and any other type never matches. An empty mediaItems list yields false.
     */
    fun updateMediaMatch(session: Session) {
        val matches = mediaItems.value.any {
            when (MediaTypes.fromValue(it.mediaType)) {
                MediaTypes.SUBCATEGORY -> it.mediaId == session.subcategoryId
                MediaTypes.SESSION,
                MediaTypes.SERIES_SESSION,
                MediaTypes.AUDIOBOOK_SESSION,
                MediaTypes.CHALLENGE_SESSION -> it.mediaId == session.sessionId
                else -> false
            }
        }
        mediaMatchState.value = matches
    }

    fun isSessionDownloaded(): Boolean {
        return userPreferenceManager.isSessionSkipped(
            sessionId = sessionState.value?.sessionId
        )
    }

    fun isFreeOrSubscribed(): Boolean {
        val session = sessionState.value
        return session?.isFree() == true || userManager.isOnboardingComplete()
    }

    /**
     * True if challengeChecked is set, the session is flagged as a challenge, or its challengeId
     * is above zero. With no session, only challengeChecked counts.
     */
    fun isChallengeSession(): Boolean {
        return challengeChecked ||
            sessionState.value?.isChallenge() == true ||
            sessionState.value?.challengeId?.toInt()?.let { it > 0 } == true
    }

    init {
        ComingFromProvider.trackingScreen = CurrentScreenEnum.MEDITATION_DETAIL_SCREEN
    }

    /**
     * The session must be stored before setSessionSkipped runs, because that method reads the id
     * from sessionState and writes nothing while it is null.
     */
    fun setSession(session: Session) {
        sessionState.value = session
        updateMediaMatch(session = session)
        // Opening a session always resets its skip flag to false.
        setSessionSkipped(false)
        sessionState.value?.let {
            checkDownloadStatus(it)
        }
    }

    private fun checkDownloadStatus(session: Session) {
        // The lookup finishes asynchronously, so downloadStatus keeps its previous value until it
        // returns.
        viewModelScope.launch {
            downloadStatus.value = downloadManager.getDownloadedSession(session.sessionId)
        }
    }

    fun setSessionSkipped(isSkipped: Boolean) {
        // Without a current session there is no id to key on, so the call does nothing.
        val id = sessionState.value?.sessionId ?: return
        // The skip flag is stored per user, so nothing is written without a user key
        if (userPreferenceManager.isUserLoggedIn()) {
            val editor: SharedPreferences.Editor = userPreferenceManager.sharedPreferences.edit()
            // For user key "u1" and session id 42 the key is "u1_42_SKIP_SESSION".
            editor.putBoolean(userPreferenceManager.getUserId().toString() + "_" + id + "_SKIP_SESSION", isSkipped)
            editor.apply()
        }
    }

    /** Loading overlay: true while a session is fetched by id (loadSessionById). */
    val uiState = MutableStateFlow(false)

    /** The per-session skip flag as last written; the screen refreshes its rating row from it. */
    val skipRatingState = MutableStateFlow(false)

    /** Whether the user may play the session; the play button follows it. */
    val playState = MutableStateFlow(false)

    /** Downloaded once the downloads store holds the session; null until checked. */
    val downloadState = MutableStateFlow<DownloadState?>(null)

    /** The screen's online state under the name the play and trial checks read it by. */
    val freeTrial = OnlineEligibility(networkAvailable)

    /** The upgrade dialog's free-listening limit in seconds, from the general info (750 until loaded). */
    val upgradeLimit: StateFlow<Int> = scrollDelay

    val eventLogger = SessionEventLogger(firebaseManager)

    val skipRatingPreferences = SkipRatingPreferences(userPreferenceManager)

    class OnlineEligibility(val eligibility: StateFlow<Boolean>)

    /** Logs a session-details click with its label (Firebase's session detail screen event). */
    class SessionEventLogger(private val firebaseManager: FirebaseEventTracker) {
        fun logEvent(action: String, label: String) = firebaseManager.logSessionDetailScreen(action, label)
    }

    class SkipRatingPreferences(private val userPreferenceManager: UserPreferenceManager) {
        fun isGlobalSkipEnabled(): Boolean = userPreferenceManager.isSessionSkipGlobalSwitchOn()
    }

    /** Fetches the session (fetch-session) and shows it; the overlay shows while it loads. */
    fun loadSessionById(sessionId: Int) {
        uiState.value = true
        sessionRepository.fetchSession(sessionId, object : BooleanCallback {
            override fun onSuccess(result: Any?) {
                viewModelScope.launch {
                    (result as? Session)?.let { setSession(it) }
                    uiState.value = false
                }
            }

            override fun onError(error: Error) {
                viewModelScope.launch { uiState.value = false }
            }
        })
    }

    /** The general info's load (SessionGeneralInfoCollector writes it). */
    val useCaseState = MutableStateFlow<UseCaseResult<GeneralInfo>>(UseCaseResult.Idle)

    /** The general info's free-listening limit, 750 until it has loaded. */
    val appSessionsPlusState get() = scrollDelayState

    /** Loads the general info; its free-listening limit feeds [upgradeLimit]. */
    fun getGeneralInfo() {
        viewModelScope.launch {
            useCaseFlow { fetchGeneralInfoDataUseCase(false) }
                .collect(SessionGeneralInfoCollector(FlowCollector { }, this@SessionDetailsViewModel))
        }
    }

    fun canPlaySession(): Boolean = isFreeOrSubscribed()

    /** Favorites the session when it is not one yet, else unfavorites it (update-favorite). */
    fun toggleFavorite() {
        val session = sessionState.value ?: return
        val favorite = !mediaMatchState.value
        viewModelScope.launch {
            if (sessionRepository.toggleMediaFavorite(session.sessionId, MediaTypes.SESSION, favorite)) {
                mediaMatchState.value = favorite
            }
            fetchFavorites()
        }
    }

    /** Reads the user's favorites (fetch-favorites) and whether this session is one of them. */
    fun fetchFavorites() {
        viewModelScope.launch {
            runCatching { sessionRepository.getFavorites() }.onSuccess { favorites ->
                @Suppress("UNCHECKED_CAST")
                mediaItems.value = ((favorites as? ListResponse<TappingMedia>)?.objects).orEmpty()
                sessionState.value?.let { updateMediaMatch(it) }
            }
        }
    }

    fun checkDownloadStatus() {
        val session = sessionState.value ?: return
        viewModelScope.launch {
            downloadState.value =
                if (downloadManager.isDownloaded(session.sessionId, MediaTypes.SESSION)) Downloaded
                else if (downloadManager.isDownloading(session.sessionId, MediaTypes.SESSION)) DownloadingState(0)
                else null
        }
    }

    /** Downloads the session for a user who may play it, or removes its download. */
    fun handleDownloadClick() {
        val session = sessionState.value ?: return
        if (!canPlaySession()) return
        if (downloadState.value == Downloaded) {
            downloadManager.removeMediaDownload(session.sessionId)
            downloadState.value = null
        } else {
            downloadState.value = DownloadingState(0)
            downloadManager.downloadSession(session)
        }
    }

    fun onAuthorClick() {
        firebaseManager.logSessionDetailScreen("Author Clicks", sessionState.value?.sessionName)
    }

    fun onTutorialClick() {
        firebaseManager.logSessionDetailScreen("Review how to tap Clicks", sessionState.value?.sessionName)
    }

    fun handleShareClick() {
        val session = sessionState.value ?: return
        brazeManager.markAppShared()
        brazeManager.logShareSessionClicked()
        firebaseManager.logSessionDetailScreen("Share Session Clicks", session.sessionName)
        amplitudeManager.trackSessionEvent(session, "Meditation Shared")
    }

    /** Clears the session's own skip-rating flag. */
    fun resetSkipRating() = updateSkipRating(false)

    fun updateSkipRating(isSkipped: Boolean) {
        setSessionSkipped(isSkipped)
        skipRatingState.value = isSkipped
    }

    fun logMeditationOpened(categoryTitle: String?) {
        val session = sessionState.value ?: return
        firebaseManager.logSessionDetailScreen("Meditation Opened", categoryTitle)
        amplitudeManager.trackSessionEvent(session, "Meditation Opened")
    }

    fun logLoadSessionDetails() {
        firebaseManager.logSessionDetailScreen("Load Session Details", sessionState.value?.sessionName)
    }

    fun logSessionViewed() {
        sessionState.value?.let { amplitudeManager.trackSessionEvent(it, "Session Viewed") }
    }

    /** Removes the session's download (remove-download-session) and shows it as not downloaded. */
    fun deleteDownload(session: Session) {
        downloadManager.removeMediaDownload(session.sessionId)
        downloadState.value = null
    }

    fun checkFreeTrialEligibility(onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch { onSuccess(freeTrialEligibleUseCase()) }
    }
}
