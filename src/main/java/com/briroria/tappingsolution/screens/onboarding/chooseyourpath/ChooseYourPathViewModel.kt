/*
 * Holds the loading, general-info, error and onboarding-challenge-ID state for the path screen,
 * and forwards two analytics events. Construction starts collecting the general-info use case in
 * viewModelScope, where a GeneralInfoCollector writes each result into these flows, so updates
 * stop once the ViewModel is cleared.
 */
package com.briroria.tappingsolution.screens.onboarding.chooseyourpath

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AmplitudeTracker
import com.briroria.tappingsolution.enums.OnboardingPathButtonChoice
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

@HiltViewModel
class ChooseYourPathViewModel @Inject constructor(
    private val amplitudeAnalyticsManager: AmplitudeTracker,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase
): ViewModel() {

    val isLoading = MutableStateFlow(false)
    val generalInfo = MutableStateFlow<GeneralInfo?>(null)
    /**
     * Begins at the default so challengeId has a usable value before the fetch succeeds, or if it
     * never does.
     */
    val onboardingChallengeId = MutableStateFlow(defaultOnboardingChallengeId)

    val challengeId: StateFlow<Int> = onboardingChallengeId
    val errorMessage = MutableStateFlow<String?>(null)

    init {
        val results = wrapUseCaseResult { fetchGeneralInfoDataUseCase(forceRefresh = false) }
        // Wraps the results in a cold flow; the GeneralInfoCollector emits Unit into this flow's
        // own collector, and launchIn with no terminal action just keeps that collection running.
        flow<Unit> { results.collect(GeneralInfoCollector(this, this@ChooseYourPathViewModel)) }
            .launchIn(viewModelScope)
    }

    fun trackOnboardingPathScreenViewed() {
        viewModelScope.launch {
            amplitudeAnalyticsManager.trackOnboardingPathScreenViewed()
        }
    }

    /**
     * PathSelectionHandler calls this right before starting the next activity; the call returns at
     * once, and the launched work is cancelled if the ViewModel is cleared first.
     */
    fun trackOnboardingPathScreenDismissed(buttonChoice: OnboardingPathButtonChoice) {
        viewModelScope.launch {
            amplitudeAnalyticsManager.trackOnboardingPathScreenDismissed(buttonChoice)
        }
    }

    companion object {
        const val defaultOnboardingChallengeId = 21
    }
}
