package com.briroria.tappingsolution.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import app.analytics.FirebaseEventTracker
import com.briroria.tappingsolution.managers.DeeplinkManager
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.managers.SettingsItemsProvider
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.LogoutUseCase
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.googlehealth.IsHealthConnectedUseCase
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import gettheme.GetThemeModeUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import nightmode.IsNightModeUseCase
import settheme.SetThemeModeUseCase

class SettingsViewModel(
    private val userManager: UserManager2,
    val settingsManager: SettingsItemsProvider,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val networkManager: NetworkMonitor,
    private val isHealthConnectedUseCase: IsHealthConnectedUseCase,
    private val amplitudeAnalyticsManager: AmplitudeTracker,
    private val firebaseAnalyticsManager: FirebaseEventTracker,
    private val brazeManager: BrazeManager,
    private val iapManager: RevenueCatManager,
    private val setThemeModeUseCase: SetThemeModeUseCase,
    private val getThemeModeUseCase: GetThemeModeUseCase,
    private val isNightModeUseCase: IsNightModeUseCase,
    private val deeplinkManager: DeeplinkManager
) : ViewModel() {
    /**
     * Starts as Idle until the first load finishes. This stays publicly writable because
     * SettingsUserCollector also assigns it, so either writer can overwrite the other.
     */
    val generalInfoState = MutableStateFlow<UseCase>(ChallengeLoadState)
    val generalInfoStateFlow = generalInfoState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()

    fun loadGeneralInfo() {
        // Each call starts another collection in viewModelScope, so repeated calls run side by
        // side and the last result written wins. All of them are cancelled when the ViewModel is
        // cleared. The map is used only to write the state; launchIn does the collecting.
        wrapUseCaseResult { fetchGeneralInfoDataUseCase(false) }.map { state ->
                generalInfoState.value = state
            }
            .launchIn(viewModelScope)
    }

    /**
     * Reads the network state at call time; the result can change right after.
     */
    fun isNetworkAvailable(): Boolean = networkManager.isNetworkAvailable()
}
