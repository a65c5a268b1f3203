/*
 * Submits the chosen attribution. It first refuses a disabled or repeated submission, then reports
 * the choice to analytics and Braze. It then starts a background save and signals dismissal.
 */
package com.briroria.tappingsolution.screens.onboarding.attribution

import kotlinx.coroutines.launch

class AttributionContinueClicked(
    private val viewModel: AttributionViewModel
) : () -> Unit {
    override fun invoke() = onContinueClicked()

    private fun onContinueClicked() {
        val state = viewModel.uiStateFlow.value
        if (!state.continueEnabled) return
        // The flag is set before any side effect, so a second tap, or a later skip, reports
        // nothing again.
        if (viewModel.dismissed) return
        viewModel.dismissed = true

        // Analytics get "N/A" for a missing pick, but the repository receives the raw nulls.
        val sourceValue = state.selectedSource ?: "N/A"
        val ageRangeValue = state.selectedAgeRange?.value ?: "N/A"

        viewModel.amplitudeAnalyticsManager.trackAttributionScreenDismissed(
            dismissedBy = "selection",
            attributionChoice = sourceValue,
            ageRange = ageRangeValue
        )
        viewModel.amplitudeAnalyticsManager.setAttributionProperties(
            attributionChoice = sourceValue,
            ageRange = ageRangeValue
        )
        viewModel.brazeManager.setAttributionAndAge(
            attributionChoice = sourceValue,
            ageRange = ageRangeValue
        )

        // The save is not awaited, so dismissal is emitted without waiting for it to finish.
        viewModel.externalScope.launch {
            viewModel.attributionRepository.saveAttribution(
                selectedSource = state.selectedSource,
                selectedAgeRange = state.selectedAgeRange?.value
            )
        }

        viewModel.dismissEvents.tryEmit(Unit)
    }
}
