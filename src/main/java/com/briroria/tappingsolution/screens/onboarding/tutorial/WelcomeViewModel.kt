/*
 * Holds the welcome screen's general info load state and sends slide-view events to Amplitude.
 * getGeneralInfoState wraps the fetch use case and copies each emitted result into
 * generalInfoStateFlow. generalInfoFlow maps that state to the sessions number the activity
 * collects.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial

import app.analytics.AmplitudeTracker
import androidx.lifecycle.ViewModel
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult as UseCase
import com.briroria.tappingsolution.usecases.UseCaseIdle
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    amplitudeAnalyticsManager: AmplitudeTracker,
    fetchGeneralInfoUseCase: FetchGeneralInfoDataUseCase,
) : ViewModel() {
    val generalInfoStateFlow = MutableStateFlow<UseCase<GeneralInfo?>>(UseCaseIdle)

    private val amplitudeAnalyticsManager = amplitudeAnalyticsManager
    private val fetchGeneralInfoDataUseCase = fetchGeneralInfoUseCase

    // App sessions count from the loaded general info, 750 until it is available
    val generalInfoFlow = generalInfoStateFlow.map {
        // Only a success carries data. Idle and every other non-success state yield 750, for
        // example before getGeneralInfoState has emitted.
        if (it is UseCaseSuccess<*>) (it.data as GeneralInfo).appSessionsPlus else 750
    }

    fun getGeneralInfoState(): Flow<Unit> = wrapUseCaseResult {
        // false is passed straight to the use case. The map emits Unit after storing each result,
        // so nothing runs until a caller collects this flow, as WelcomeActivity does with
        // launchIn.
        fetchGeneralInfoDataUseCase(false)
    }.map { generalInfoStateFlow.value = it }

    fun trackSlideViewed(index: Int) {
        amplitudeAnalyticsManager.amplitude.track("Onboarding Slider $index Viewed")
    }
}
