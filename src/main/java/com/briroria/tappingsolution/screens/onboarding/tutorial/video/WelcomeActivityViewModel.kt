/*
 * Holds the welcome screen's general-info loading state and passes onboarding and tutorial flag
 * reads and writes through to UserPreferenceManager. loadGeneralInfoState, or its alias
 * getGeneralInfoState, runs FetchGeneralInfoDataUseCase through wrapUseCaseResult and copies each
 * result into one state flow. The flag methods call the manager directly and share no state with
 * the fetch.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

@Instrumented
class WelcomeActivityViewModel(
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    val userPreferenceManager: UserPreferenceManager,
) : ViewModel() {

    /**
     * Starts at Loading, so collectors see Loading until the first wrapped result arrives.
     */
    private val mutableGeneralInfoState = MutableStateFlow<UseCaseResult<GeneralInfo>>(UseCaseResult.Loading)
    val generalInfoStateFlow: StateFlow<UseCaseResult<GeneralInfo>> = mutableGeneralInfoState

    /** The general info state under the name WelcomeVideoActivity reads. */
    val generalInfoState: StateFlow<UseCaseResult<GeneralInfo>> get() = generalInfoStateFlow

    /** Starts the fetch, under the name WelcomeVideoActivity calls. */
    fun getGeneralInfoState() = loadGeneralInfoState()

    fun isOnboardingComplete(): Boolean {
        return userPreferenceManager.isTutorialCompleted()
    }

    fun hasPreference(name: String): Boolean {
        return userPreferenceManager.getUserFlag(name)
    }

    /**
     * Each call starts a new collection in viewModelScope that is cancelled when the ViewModel is
     * cleared. Calling it twice runs two fetches that write to the same state, so the latest
     * emission wins.
     */
    fun loadGeneralInfoState() {
        wrapUseCaseResult {
            fetchGeneralInfoDataUseCase(false)
        }.map { result ->
                mutableGeneralInfoState.value = result
        }.launchIn(viewModelScope)
    }


    fun isTutorialShown(): Boolean {
        return userPreferenceManager.hasStartedOnboarding()
    }

    fun markTutorialSeen() {
        userPreferenceManager.setTutorialCompleted()
    }

    fun clearPreferences(){
        userPreferenceManager.setStartedOnboarding()
    }
}
