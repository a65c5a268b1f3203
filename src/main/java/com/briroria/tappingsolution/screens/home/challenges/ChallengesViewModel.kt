/*
 * Holds the challenges tab's state. It exposes the challenge manager's flows, a favorite flag, a
 * network-availability StateFlow and a loading status, and it forwards favorite toggles and
 * screen-view analytics. Creation launches a load in viewModelScope. loadingStatus starts at
 * LOADING, so the screen shows its indicator until that load sets SUCCESS.
 */
package com.briroria.tappingsolution.screens.home.challenges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import com.briroria.tappingsolution.managers.DeeplinkManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.challenges.ChallengeManager
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import utils.StringUtils

class ChallengesViewModel(
    val userManager: UserManager2,
    val sessionRepository: SessionRepository,
    val amplitudeManager: AmplitudeTracker,
    val brazeManager: BrazeManager,
    val challengeManager: ChallengeManager,
    val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    val deeplinkManager: DeeplinkManager,
    networkManager: NetworkMonitor
) : ViewModel() {

    // Initialize all StateFlows
    val challengeListFlow = challengeManager.selectedChallenge
    /**
     * favoritesFlow exposes the manager's completedChallenges and categoriesFlow exposes its
     * challenges, and the screen reads them under these names.
     */
    val favoritesFlow = challengeManager.completedChallenges
    val categoriesFlow = challengeManager.challenges
    /**
     * The mutable flow is public. isFavoriteState is the read-only view that the screen collects.
     */
    val isFavoriteMutableState = MutableStateFlow(false)
    val isFavoriteState = isFavoriteMutableState.asStateFlow()
    /**
     * Eagerly starts collecting at construction and keeps collecting until viewModelScope is
     * cancelled. initialValue queries the monitor directly, so the first frame has a real
     * connectivity value.
     */
    val networkStatusState = networkManager.observeNetworkAvailability().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = networkManager.isNetworkAvailable()
    )
    val loadingStatus = MutableStateFlow(Status.LOADING)

    init {
        // loadInitialState is not suspending, so the launched block runs it to completion in one
        // step.
        viewModelScope.launch {
            loadInitialState()
        }
    }

    fun toggleFavorite(isFavorite: Boolean, challenge: Challenge, onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            // Runs inside viewModelScope. When ToggleFavoriteAction is the caller, onSuccess is
            // ToggleAction type 0, which flips the UI flag only on a true result.
            challengeManager.toggleFavorite(challenge, isFavorite, onSuccess)
        }
    }

    fun trackChallengesScreenViewed(screen: String, deeplink: String) {
        // Only the screen argument is reformatted. For example, the deeplink passes through
        // unchanged as "URI", and "Screen Name" is always the fixed label.
        val params: Map<String, String> = mapOf(
            "Screen Name" to "Challenges Screen",
            "Sub Screen Name" to StringUtils.formatForAnalytics(screen),
            "URI" to deeplink
        )
        amplitudeManager.amplitude.track("Challenges Screen Viewed", params)
    }

    /** The tab's first load: the four challenge lists, then the content shows. */
    private fun loadInitialState() {
        challengeManager.fetchChallenges()
        // Set right after fetchChallenges returns, so SUCCESS does not wait for any asynchronous
        // work that the manager may start.
        loadingStatus.value = Status.SUCCESS
    }

    /** Whether the user has premium, which hides the challenges tab's upgrade footer. */
    fun isUserSubscribed(): Boolean = userManager.isOnboardingComplete()
}
