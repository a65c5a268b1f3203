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
import com.briroria.tappingsolution.utils.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The names the settings page (MediaScreenComposables, MediaScreenContent) gives this view model. */
typealias PlayerSettingsViewModel = SettingsPlayerViewModel
typealias TappingPlayerSettingsViewModel = SettingsPlayerViewModel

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

    /** The music choices are off while the device is offline (the tracks stream). */
    @JvmField
    val controlsDisabled: StateFlow<Boolean> =
        networkAvailability.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, !networkAvailability.value)

    /** Where the settings page reads the signed-in user from. */
    val userProvider: UserManager2 get() = userManager2

    /** The volume slider's value (0 to 1): the background music volume PlayerService follows. */
    val volume: MutableStateFlow<Float> get() = musicVolume

    /** The background music choice not yet saved (its id). */
    val selectedMusicId = MutableStateFlow<Int?>(null)

    /** Back without saving: the volume goes back to the stored one. */
    fun refreshVolume() {
        musicVolume.value = with(AppUtils) { preferences2.getDesiredVolume() } / 100f
    }

    fun onOptionSelected(musicId: Int) {
        selectedMusicId.value = musicId
    }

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
