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
    private val amplitudeManager: AmplitudeTracker,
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
    var challenge = Challenge()
    val challengeState: MutableStateFlow<ChallengeLoadState> = MutableStateFlow(ChallengeLoadState)
    var challengeChecked: Boolean = false
    val scrollDelayState = MutableStateFlow(750)
    val scrollDelay: StateFlow<Int> = scrollDelayState

    var page: Int = 0

    /**
     * Subcategory items match on the session's subcategoryId, the four listed content types match
     * on its sessionId, and any other type never matches. An empty mediaItems list yields false.
     */
    fun updateMediaMatch(session: Session) {
        val matches = mediaItems.value.any {
            when (MediaTypes.getMediaType(it.mediaType)) {
                MediaTypes.SUBCATEGORY -> it.mediaId == session.subcategoryId
                MediaTypes.MINI_COURSE_WEBINAR,
                MediaTypes.EDUCATIONAL_VIDEO,
                MediaTypes.AUDIOBOOK_AFFIRMATION,
                MediaTypes.CHALLENGE_SESSION -> it.mediaId == session.sessionId
                else -> false
            }
        }
        mediaMatchState.value = matches
    }

    fun isSessionDownloaded(): Boolean {
        return userPreferenceManager.isAudiobookTappingSkipped(
            sessionId = sessionState.value?.sessionId
        )
    }

    fun isFreeOrSubscribed(): Boolean {
        val session = sessionState.value
        return session?.isFree == true || userManager.isOnboardingComplete()
    }

    /**
     * True if challengeChecked is set, the session is flagged as a challenge, or its challengeId
     * is above zero. With no session, only challengeChecked counts.
     */
    fun isChallengeSession(): Boolean {
        return challengeChecked ||
            sessionState.value?.isChallenge == true ||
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
        if (userPreferenceManager.hasUserKey()) {
            val editor: SharedPreferences.Editor = userPreferenceManager.sharedPreferences.edit()
            // For user key "u1" and session id 42 the key is "u1_42_SKIP_SESSION".
            editor.putBoolean(userPreferenceManager.getUserKey() + "_" + id + "_SKIP_SESSION", isSkipped)
            editor.apply()
        }
    }
}
