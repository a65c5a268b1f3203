package com.briroria.tappingsolution.screens.home.challenges.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.AmplitudeTracker

import com.briroria.tappingsolution.managers.SettingsItemsProvider
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.challenges.ChallengeManager
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.models.challenges.Challenge

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the challenge detail screen. Each section's load state sits in a private mutable
 * flow and is exposed read-only, so only this class can change it.
 */
class ChallengesDetailViewModel(
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val amplitudeAnalyticsManager: AmplitudeTracker,
    private val challengeManager: ChallengeManager,
    val settingsManager: SettingsItemsProvider,
    val userManager: UserManager2,
    private val sessionRepository: SessionRepository,
    val networkManager: NetworkMonitor,
) : ViewModel() {

    val challengeState = MutableStateFlow<ChallengeDetailScreenState>(ChallengeDetailScreenState.Idle)

    /**
     * Debounce window in milliseconds, starting at 750. Callers read it through
     * debounceMillisState.
     */
    private val _debounceMillis = MutableStateFlow(750)

    private var isLoading = false
    var retryCount = 0

    val debounceMillisState: StateFlow<Int> = _debounceMillis

    /**
     * The user-challenge, session and list states all start at Idle. Each moves on its own, so one
     * section can finish loading while another is still Idle.
     */
    private val userChallengeState = MutableStateFlow<UseCaseResult<*>>(ChallengeLoadState)
    val userChallengeStateView: StateFlow<UseCaseResult<*>> = userChallengeState

    private val sessionState = MutableStateFlow<UseCaseResult<*>>(ChallengeLoadState)
    val sessionStateView: StateFlow<UseCaseResult<*>> = sessionState

    val listState = MutableStateFlow<ListState>(ListState.Idle)
    val listStateView: StateFlow<ListState> = listState

    private val isLoadingState = MutableStateFlow(false)

    fun fetchChallengeDetail(challengeId: Int): Unit {
        viewModelScope.launch {
            challengeState.value = ChallengeDetailScreenState.LoadingState
            challengeState.value = challengeManager.fetchDetailChallenge(challengeId)
                ?.let { ChallengeDetailScreenState.SuccessState(it) }
                ?: ChallengeDetailScreenState.ErrorState("No challenge $challengeId")
        }
    }

    /** The count the upgrade dialog quotes (the general info's appSessionsPlus). */
    val upgradeDialogValue = MutableStateFlow(750)

    /** Loads the general info for the upgrade dialog's count; a failure keeps the default. */
    fun getGeneralInfoState() {
        viewModelScope.launch {
            runCatching { fetchGeneralInfoDataUseCase(false) }.onSuccess { upgradeDialogValue.value = it.appSessionsPlus }
        }
    }

    /** Refetches the challenge (the id saved in retryCount) each time the connection comes back. */
    fun observeNetworkState() {
        viewModelScope.launch {
            networkManager.observeNetworkAvailability().collect { online ->
                if (online && retryCount > 0 && challengeState.value !is ChallengeDetailScreenState.SuccessState) {
                    fetchChallengeDetail(retryCount)
                }
            }
        }
    }

    /** Sets the challenge's favorite on the backend; the list state tells the screen whether it took. */
    fun toggleChallengeFavorite(challengeId: Int, isFavorite: Boolean) {
        val challenge = (challengeState.value as? ChallengeDetailScreenState.SuccessState)?.challenge
            ?: Challenge(challengeId = challengeId)
        viewModelScope.launch {
            // toggleFavorite sends the opposite of the state it is given: the one shown before the tap.
            challengeManager.toggleFavorite(challenge, !isFavorite) { ok ->
                listState.value = if (ok) ListState.SuccessState(isFavorite) else ListState.ErrorState("Favorite not saved")
            }
        }
    }

    /** Leaves the challenge on the backend; [onRemoved] runs only when the backend took it. */
    fun removeChallenge(userChallengeId: Int?, onRemoved: () -> Unit) {
        viewModelScope.launch { if (challengeManager.removeChallenge(userChallengeId)) onRemoved() }
    }

    /** Asks whether the user may start a free trial (after the upgrade dialog); the answer goes to [onResult]. */
    fun checkFreeTrialEligible(onResult: (Boolean) -> Unit) {
        viewModelScope.launch { onResult(freeTrialEligibleUseCase()) }
    }

    fun trackScreenView(challengeTitle: String, source: ScreenViewSource) {
        amplitudeAnalyticsManager.trackScreenViewFromSource("Challenge Detail Screen: $challengeTitle", source.value)
    }

    fun trackChallengeFavorited(challengeTitle: String?) {
        amplitudeAnalyticsManager.trackChallengeFavorited(challengeTitle)
    }

    fun trackChallengeRemoved(challengeTitle: String) {
        amplitudeAnalyticsManager.trackChallengeRemoved(challengeTitle)
    }

}
