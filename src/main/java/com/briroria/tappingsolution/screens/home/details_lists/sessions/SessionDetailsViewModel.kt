/*
 * Holds the state behind a session details screen: the loaded session, whether it is a favourite,
 * its download state, network status and a loading flag, each kept in a private MutableStateFlow
 * and exposed read-only. loadSession is the entry point, since most other actions return early or
 * work against a null session until it has run. Favourite status is derived by matching the
 * session against the media list that fetchFavorites pulls from SessionRepository. Download state
 * is set from DownloadManager checks, from progress pushed in by callers and from
 * containsCurrentSession. Position, forced challenge mode and challenge data are plain fields that
 * callers set and read back.
 */
package com.briroria.tappingsolution.screens.home.details_lists.sessions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.managers.DownloadManager
import com.briroria.tappingsolution.managers.OfflineRequestManager
import com.briroria.tappingsolution.managers.SubscriptionManager
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.models.challenges.AllChallenges
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.FreeTrialEligible
import com.briroria.tappingsolution.utils.NetworkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tracking.ScreenTracker

class SessionDetailsViewModel(
    private val sessionRepository: SessionRepository,
    private val downloadManager: DownloadManager,
    private val offlineManager: OfflineRequestManager,
    private val userManager: SubscriptionManager,
    private val userPreferenceManager: UserPreferenceManager,
    private val freeTrialEligible: FreeTrialEligible,
) : ViewModel() {
    /**
     * Starts null, so the checkDownloadStatus call in init returns at once and the real download
     * check first runs from loadSession.
     */
    private val currentSession = MutableStateFlow<Session?>(null)
    private val isFavorite = MutableStateFlow(false)
    private val downloadState = MutableStateFlow<DownloadState>(DownloadState.NotDownloadedState)
    private val networkStatus = MutableStateFlow<NetworkState>(NetworkState.Unknown)
    private val mediaList = MutableStateFlow<List<TappingMedia>>(emptyList())
    private val isLoading = MutableStateFlow(false)
    private var position: Int = 0
    private var forceChallengeMode: Boolean = false
    /**
     * Passed along with each download and read for the dark-mode decision; setChallenges may
     * replace it with null.
     */
    private var challenges: AllChallenges? = AllChallenges()

    private val scope = CoroutineScope(b0_2.b())

    init {
        checkDownloadStatus()
        ScreenTracker.setCurrentScreen(CurrentScreenEnum.MEDITATION_DETAIL_SCREEN)
    }

    /**
     * Downloaded wins over pending, and pending wins over not downloaded, so a session that
     * reports both ends up as DownloadedState.
     */
    private fun checkDownloadStatus() {
        val session = currentSession.value ?: return
        viewModelScope.launch {
            val downloaded = downloadManager.isSessionDownloaded(session)
            if (downloaded) {
                downloadState.value = DownloadState.DownloadedState
                return@launch
            }

            val isPending = downloadManager.isSessionPending(session)
            if (isPending) {
                // A pending download gets the default progress of DownloadingState, because the
                // real progress only arrives later through updateDownloadProgress.
                downloadState.value = DownloadState.DownloadingState()
                return@launch
            }

            downloadState.value = DownloadState.NotDownloadedState
        }
    }

    /**
     * Reads only the cached mediaList, so before fetchFavorites has filled it the result is false.
     * For example, an AUDIOBOOK item with mediaId 12 marks a session whose subcategoryId is 12 as
     * a favourite.
     */
    private fun updateFavoriteStatus(session: Session) {
        isFavorite.value =
            mediaList.value.any { mediaItem ->
                when (MediaTypes.fromValue(mediaItem.mediaType)) {
                    MediaTypes.SESSION,
                    MediaTypes.SERIES_SESSION,
                    MediaTypes.CHALLENGE_SESSION,
                    MediaTypes.AUDIOBOOK_SESSION,
                    -> mediaItem.mediaId == session.sessionId
                    // An audiobook favourite is matched against the session's subcategory
                    MediaTypes.AUDIOBOOK -> mediaItem.mediaId == session.subcategoryId
                    else -> false
                }
            }
    }

    fun getNetworkStatusFlow(): StateFlow<NetworkState> = networkStatus.asStateFlow()

    fun getCurrentSessionFlow(): StateFlow<Session?> = currentSession.asStateFlow()

    fun getSessionRepository(): SessionRepository = sessionRepository

    fun isSessionSaved(): Boolean = userPreferenceManager.isOfflineFlagged(getCurrentSessionFlow().value?.sessionId)

    fun getFavoriteFlow(): StateFlow<Boolean> = isLoading.asStateFlow()

    /**
     * A null session counts as not free, so access then depends only on the subscription.
     */
    fun canAccessSession(): Boolean = getCurrentSessionFlow().value?.isFree() == true || hasActiveSubscription()

    fun hasActiveSubscription(): Boolean = userManager.hasActiveSubscription()

    fun getFavoriteStateFlow(): StateFlow<Boolean> = isFavorite.asStateFlow()

    /**
     * A null challengeId counts as 0, so only a positive id, the challengeSession flag or forced
     * challenge mode gives true.
     */
    fun isChallengeFlagged(): Boolean =
        if (forceChallengeMode || currentSession.value?.challengeSession == true || (currentSession.value?.challengeId ?: 0) > 0) {
            true
        } else {
            false
        }

    // State setters
    fun setChallenges(allChallenges: AllChallenges?) {
        challenges = allChallenges
    }

    fun setPosition(pos: Int) {
        position = pos
    }

    /**
     * Returns the same set when it holds the current session's id and marks the session as
     * downloaded. Otherwise it returns null and leaves the download state as it was. For example,
     * {3, 7} with session 7 returns {3, 7}, and a null set or no loaded session returns null.
     */
    fun containsCurrentSession(sessIds: HashSet<Int>?): HashSet<Int>? {
        var contains: Int? = null

        sessIds?.forEach { id ->
            if (id == currentSession.value?.sessionId) {
                contains = id
                return@forEach
            }
        }

        if (contains != null) {
            downloadState.value = DownloadState.DownloadedState
            return sessIds
        }

        return null
    }

    fun setForceChallengeMode(forceChallengeMode: Boolean) {
        this.forceChallengeMode = forceChallengeMode
    }

    fun setNetworkStatus(networkStatus: NetworkState) {
        this.networkStatus.value = networkStatus
    }

    // Action methods
    fun loadSession(session: Session) {
        // The session is stored first because the favourite, offline-flag and download checks that
        // follow all read it from currentSession.
        currentSession.value = session
        updateFavoriteStatus(session)
        // Each load clears the offline flag that UserPreferenceManager holds for this session id.
        updateOfflineFlag(false)
        checkDownloadStatus()
    }

    fun setLoading(b: Boolean) {
        isLoading.value = b
    }

    fun startDownload() {
        val session = currentSession.value ?: return
        // Switches the state to downloading at 0 synchronously, so observers see the change before
        // the launched download begins.
        updateDownloadProgress(0)
        viewModelScope.launch {
            downloadManager.startDownload(session, getChallenges())
        }
    }

    fun updateDownloadProgress(progress: Int) {
        downloadState.value = DownloadState.DownloadingState(progress)
    }

    fun updateOfflineFlag(isOfflineFlagged: Boolean) {
        // Does nothing when no session is loaded, because the preference is keyed by session id.
        val sessId = getCurrentSessionFlow().value?.sessionId ?: return
        userPreferenceManager.setOfflineFlagged(sessId, isOfflineFlagged)
    }

    fun toggleFavorite() {
        val session = currentSession.value ?: return
        // The target value is captured before the launch, so the request uses the state as it
        // stood at the moment of the toggle.
        val shouldStar = !isFavorite.value

        viewModelScope.launch {
            val success =
                sessionRepository.setFavorite(
                    session.sessionId,
                    MediaTypes.SESSION,
                    shouldStar,
                )

            // On failure the local flag is left unchanged, and the fetchFavorites call below then
            // derives the flag again from the server's list either way.
            if (success) {
                isFavorite.value = shouldStar
            }

            fetchFavorites()
        }
    }

    fun checkFreeTrialEligibility(onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            // The callback runs inside viewModelScope, so it is never invoked if the ViewModel is
            // cleared before the check finishes.
            val response = freeTrialEligible()
            onSuccess(response)
        }
    }

    fun deleteDownload() {
        val session = currentSession.value ?: return
        viewModelScope.launch {
            downloadManager.deleteDownload(session)
            // The state is reset only after deleteDownload returns, so if the delete throws, the
            // previous state stays.
            downloadState.value = DownloadState.NotDownloadedState
        }
    }

    fun fetchFavorites() {
        viewModelScope.launch {
            // If getFavorites fails, the error is swallowed and mediaList keeps its old contents.
            // A null result is stored as an empty list.
            runCatching { sessionRepository.getFavorites() }
                .onSuccess { favorites ->
                    runCatching {
                        mediaList.value = favorites ?: emptyList()
                        currentSession.value?.let(::updateFavoriteStatus)
                    }
                }
        }
    }

    fun getChallenges(): AllChallenges? = challenges

    fun getPosition(): Int = position

    fun getDownloadState(): StateFlow<DownloadState> = downloadState.asStateFlow()

    /**
     * Dark mode is on when the session itself asks for it or when the challenge data has
     * challengeIsDarkMode set to exactly 1.
     */
    fun isDarkModeEnabled(): Boolean = getCurrentSessionFlow().value?.isDarkMode() == true || challenges?.challengeIsDarkMode == 1

    fun getForceChallengeMode(): Boolean = forceChallengeMode

    fun hasPreference(): Boolean = userPreferenceManager.hasPreference()

    companion object {
        // Gets each manager and the repository through getInstance, but builds a new
        // FreeTrialEligible for every ViewModel it creates.
        val factory: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    val sessionRepository = SessionRepository.getInstance()
                    val downloadManager =
                        DownloadManager.getInstance()
                    val offlineManager =
                        OfflineRequestManager.getInstance()
                    val userManager =
                        SubscriptionManager
                            .getInstance()
                    val userPreferenceManager = UserPreferenceManager.getInstance()
                    val freeTrialEligible =
                        FreeTrialEligible()
                    SessionDetailsViewModel(
                        sessionRepository = sessionRepository,
                        downloadManager = downloadManager,
                        offlineManager = offlineManager,
                        userManager = userManager,
                        userPreferenceManager = userPreferenceManager,
                        freeTrialEligible = freeTrialEligible,
                    )
                }
            }
    }
}
