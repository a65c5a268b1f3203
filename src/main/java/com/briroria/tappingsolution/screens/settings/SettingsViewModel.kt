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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.revenuecat.purchases.EntitlementInfo
import com.briroria.tappingsolution.ui.theme.ThemeEnum
import nightmode.IsNightModeUseCase
import settheme.SetThemeModeUseCase

class SettingsViewModel(
    val userManager: UserManager2,
    val settingsManager: SettingsItemsProvider,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    val networkManager: NetworkMonitor,
    private val isHealthConnectedUseCase: IsHealthConnectedUseCase,
    private val amplitudeAnalyticsManager: AmplitudeTracker,
    private val firebaseAnalyticsManager: FirebaseEventTracker,
    val brazeManager: BrazeManager,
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
    private val loadingState = MutableStateFlow(Triple(false, emptyList<Any>(), false))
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

    // Written from SettingsActivity's and SettingViewHolder's calls.
    private var onRateUsClicked: () -> Unit = {}
    private var onTappingScienceClicked: () -> Unit = {}
    private var onShareClicked: () -> Unit = {}

    fun setOnRateUsClickedCallback(callback: () -> Unit) { onRateUsClicked = callback }
    fun setOnTappingScienceClickedCallback(callback: () -> Unit) { onTappingScienceClicked = callback }
    fun setOnShareClickedCallback(callback: () -> Unit) { onShareClicked = callback }

    /** Same as isNetworkAvailable (the rows' name for it). */
    fun isConnected(): Boolean = isNetworkAvailable()

    fun isDarkMode(): Boolean = isNightModeUseCase()

    fun getColorMode(): ThemeEnum = getThemeModeUseCase()

    /** Stores the theme picked in the colour-mode row. */
    fun setColorMode(themeMode: ThemeEnum) = setThemeModeUseCase(themeMode)

    fun logAnalyticsEvent(eventName: String) = amplitudeAnalyticsManager.trackScreenView(eventName)

    fun logShareClicked() {
        firebaseAnalyticsManager.logSettingsEvent("Share Clicks")
        brazeManager.markAppShared()
    }

    /** Marks, for the user's profile in Braze, that the user went to rate the app. */
    fun markAppReviewed() = brazeManager.setCustomUserAttribute("Reviewed App", 1)

    /** The active premium entitlement of the RevenueCat customer, or null. */
    fun getPremiumEntitlement(): EntitlementInfo? = iapManager.customerInfo?.entitlements?.active?.get("Premium Access")

    /** Builds the rows for the signed-in user and hands them to the callback (a List). */
    fun getSettings(callback: (Any?) -> Unit) {
        val items = if (userManager.getCurrentUser() != null) settingsManager.buildSettingsItems() else emptyList()
        loadingState.value = Triple(false, items, false)
        callback(items)
    }

    fun isFreeTrialEligible(callback: (Any?) -> Unit) = freeTrialEligibleUseCase(callback)

    /** Reads whether Google Health is connected; the adapter shows it on its row. */
    val healthConnectedState = MutableStateFlow(false)

    fun checkHealthConnection() {
        viewModelScope.launch { healthConnectedState.value = isHealthConnectedUseCase().getOrDefault(false) }
    }

    /** The general info state, as the rows read it. */
    class GeneralInfoHolder(val stateFlow: StateFlow<UseCase>)

    fun getGeneralInfo() = GeneralInfoHolder(generalInfoStateFlow)

    fun retryFetch() = loadGeneralInfo()

    /** Runs LogoutUseCase: the user's data, tokens and sign-ins are dropped. */
    fun logout() {
        // Not cancelled with the screen: the settings screen finishes right after it starts.
        viewModelScope.launch(kotlinx.coroutines.NonCancellable) { logoutUseCase() }
    }
}
