package com.briroria.tappingsolution.screens.media

import app.analytics.AmplitudeTracker
import app.analytics.FirebaseEventTracker
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * View model for the settings player.
 *
 * @param sharedPreferences - Shared preferences for the app.
 * @param firebaseAnalyticsManager - Used to track events of the player.
 * @param amplitudeManager - Used to track user events for Amplitude
 * @param userManager - User manager for the app.
 * @param freeTrialEligibleUseCase - Use case used to check if user can start a free trial
 * @param networkManager - Network manager for the app.
 * @param fetchGeneralInfoDataUseCase - Use case used to fetch general info data
 */
class SettingsPlayerViewModel(
    sharedPreferences: SharedPreferences,
    firebaseAnalyticsManager: FirebaseEventTracker,
    amplitudeManager: AmplitudeTracker,
    userManager: UserManager2,
    freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    networkManager: NetworkMonitor,
    fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase
) :
    PlayerViewModelBase(
        sharedPreferences,
        amplitudeManager,
        userManager,
        freeTrialEligibleUseCase,
        fetchGeneralInfoDataUseCase
    ) {
    /**
     * Kept here because the base class does not receive the Firebase tracker, and this class needs
     * its own references.
     */
    private val preferences2: SharedPreferences = sharedPreferences
    private val analytics = firebaseAnalyticsManager
    /**
     * Started eagerly and seeded with the current network check, so the value is usable as soon as
     * the view model exists, before the flow first emits.
     */
    val networkAvailability = networkManager.observeNetworkAvailability().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        networkManager.isNetworkAvailable()
    )

    /**
     * Changes the background music.
     */
    fun changeBackgroundMusic(musicFileUrl: String) {
        // Runs in viewModelScope, so the change is cancelled if the view model is cleared first.
        viewModelScope.launch { changeBackgroundMusicCoroutine(musicFileUrl) }
    }

    /**
     * Marks the setting as saved and, when requested, logs the save click.
     */
    fun saveSetting(label: String?, reloadUser: Boolean) {
        // The setting is always marked saved, whatever reloadUser is.
        settingSaved.value = true
        // The click is logged only when reloadUser is true. The label may be null.
        if (reloadUser) {
            val bundle = Bundle()
            bundle.putString("event_action", "Save Setting Clicks")
            bundle.putString("event_label", label)
            analytics.logEvent("Player", bundle)
        }
    }
}
