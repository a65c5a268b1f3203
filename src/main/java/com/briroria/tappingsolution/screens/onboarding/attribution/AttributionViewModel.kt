/*
 * Holds the attribution screen's state and its one-shot dismissal signal, which the handler
 * classes and extension functions read and change directly. Selection handlers replace the state
 * snapshot. Continue or skip reports analytics, sets the dismissed flag, and emits a dismissal
 * event that the screen collects.
 */
package com.briroria.tappingsolution.screens.onboarding.attribution

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import com.briroria.tappingsolution.repositories.AttributionRepository
import coroutines.AppCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class AttributionViewModel @Inject constructor(
    internal val attributionRepository: AttributionRepository,
    internal val amplitudeAnalyticsManager: AmplitudeTracker,
    internal val brazeManager: BrazeManager,
    internal val externalScope: AppCoroutineScope,
) : ViewModel() {

    /**
     * Starts with no options and Continue disabled; a pick is needed to enable it.
     */
    internal val mutableUiState = MutableStateFlow(
        AttributionUiState(
            sourceOptions = emptyList(),
            selectedSource = null,
            selectedAgeRange = null,
            continueEnabled = false
        )
    )
    val uiStateFlow: StateFlow<AttributionUiState> = mutableUiState.asStateFlow()

    /**
     * With replay 1, a collector that subscribes after the emission still receives the dismissal.
     */
    internal val dismissEvents = MutableSharedFlow<Unit>(
        replay = 1, extraBufferCapacity = 5
    )
    val dismissFlow: SharedFlow<Unit> = dismissEvents.asSharedFlow()

    internal var screenViewTracked = false

    /**
     * Both skip and the continue handler check and set this flag, so only the first of them
     * reports and emits.
     */
    internal var dismissed = false

    /**
     * Skip always reports "N/A" for both values, whatever is selected.
     */
    fun skip() {
        if (dismissed) return
        dismissed = true
        amplitudeAnalyticsManager.trackAttributionScreenDismissed(
            dismissedBy = "skipped",
            attributionChoice = "N/A",
            ageRange = "N/A"
        )
        amplitudeAnalyticsManager.setAttributionProperties(
            attributionChoice = "N/A",
            ageRange = "N/A"
        )
        brazeManager.setAttributionAndAge(
            attributionChoice = "N/A",
            ageRange = "N/A"
        )
        dismissEvents.tryEmit(Unit)
    }
}
