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
    private val settingsManager: SettingsItemsProvider,
    private val userManager: UserManager2,
    private val sessionRepository: SessionRepository,
    private val networkManager: NetworkMonitor,
) : ViewModel() {

    private val challengeState = MutableStateFlow<ChallengeLoadState>(ChallengeLoadState.Idle)

    /**
     * Debounce window in milliseconds, starting at 750. Callers read it through
     * debounceMillisState.
     */
    private val _debounceMillis = MutableStateFlow(750)

    private var isLoading = false
    private var retryCount = 0

    val debounceMillisState: StateFlow<Int> = _debounceMillis

    /**
     * The user-challenge, session and list states all start at Idle. Each moves on its own, so one
     * section can finish loading while another is still Idle.
     */
    private val userChallengeState = MutableStateFlow<ChallengeLoadState>(ChallengeLoadState.Idle)
    val userChallengeStateView: StateFlow<ChallengeLoadState> = userChallengeState

    private val sessionState = MutableStateFlow<ChallengeLoadState>(ChallengeLoadState.Idle)
    val sessionStateView: StateFlow<ChallengeLoadState> = sessionState

    private val listState = MutableStateFlow<ChallengeLoadState>(ChallengeLoadState.Idle)
    val listStateView: StateFlow<ChallengeLoadState> = listState

    private val isLoadingState = MutableStateFlow(false)

    fun fetchChallengeDetail(challengeId: Int): Unit {
        viewModelScope.launch {
        }
    }

}
