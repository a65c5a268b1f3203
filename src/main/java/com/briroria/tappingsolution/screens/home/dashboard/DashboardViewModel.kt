package com.briroria.tappingsolution.screens.home.dashboard

import analytics.AmplitudeAnalyticsManager
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.DeeplinkManager
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.managers.UserPreferencesManager
import com.briroria.tappingsolution.managers.challenges.ResponseDispatcher
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.network.NetworkManager
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.repositories.DailyInspirationRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import com.google.firebase.messaging.x_2
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val quotesManager: x_2,
    private val sessionRepository: SessionRepository,
    private val dailyInspirationRepository: DailyInspirationRepository,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val amplitudeAnalyticsManager: AmplitudeAnalyticsManager,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val userPreferencesManager: UserPreferencesManager,
    private val brazeManager: BrazeManager,
    private val userManager: UserManager,
    private val deeplinkManager: DeeplinkManager,
    networkManager: NetworkManager,
) : ViewModel() {

    // Dashboard specific quotes content
    private val quotes = MutableStateFlow(emptyList<Any>())
    val quotesState = quotes

    // Daily Inspiration screen content
    private val inspirationList = MutableStateFlow(arrayListOf<DailyInspiration>())
    val inspirationListState = inspirationList

    private val isLoading = MutableStateFlow(false)
    val isLoadingState: StateFlow<Boolean> = isLoading.asStateFlow()

    // State flow for managing default screen state.
    private val defaultState = MutableStateFlow(ChallengeLoadState.Default)
    val defaultStateFlow = defaultState

    // Exposing the animation delay
    private val animationDelay = MutableStateFlow(750)
    val animationDelayState = animationDelay

    /**
     * SharingStarted.Eagerly starts collecting when the view model is created, so the value stays
     * current with no subscriber. The synchronous check seeds it, so readers see the real status
     * before the first emission.
     */
    val networkState: StateFlow<Boolean> = networkManager
        .observeNetworkAvailability()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = networkManager.isNetworkAvailable(),
        )

    /**
     * The request is enqueued and runs asynchronously, so the returned flow usually still holds
     * its earlier value when this returns. It is updated later through the ResponseDispatcher. If
     * fetchDailyDashboardQuote returns null, nothing is sent and the flow is returned unchanged.
     */
    fun loadQuotes(): MutableStateFlow<*> {
        // The quotes manager carries its own user manager, API and quotes flow.
        val quotesUserManager = quotesManager.c as UserManager
        // User id and token are read once per call, so a later login or token change only applies
        // to the next call.
        val userId = quotesUserManager.userIdFlow.value
        val token = quotesUserManager.tokenFlow.value
        val tappingApi = quotesManager.b as TappingApi
        tappingApi.fetchDailyDashboardQuote(
            userId,
            token,
            TimeZone.getDefault().id,
        )?.enqueue(
            ResponseDispatcher(
                quotesManager,
                1,
            ),
        )

        return quotesManager.e as MutableStateFlow<*>
    }

    /**
     * Each call launches another collector in viewModelScope, and all of them write defaultState.
     * Collectors are cancelled when the view model is cleared. An error with no message falls back
     * to "Error loading data".
     */
    fun getGeneralInfoState() {
        wrapUseCaseResult {
            fetchGeneralInfoDataUseCase.getGeneralInfoState()
        }.onEach { result ->
            when (result) {
                is UseCaseResult.Loading -> defaultState.value = ChallengeLoadState.Loading
                is UseCaseResult.Success -> defaultState.value = ChallengeLoadState.Idle
                is UseCaseResult.Error -> defaultState.value =
                    ChallengeLoadState.Error(result.message ?: "Error loading data")
            }
        }.launchIn(viewModelScope)
    }
}
