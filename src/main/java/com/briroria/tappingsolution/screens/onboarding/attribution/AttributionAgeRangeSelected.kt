/*
 * Stores the picked age range in the view model's UI state and recomputes whether Continue is
 * enabled.
 */
package com.briroria.tappingsolution.screens.onboarding.attribution

import com.briroria.tappingsolution.enums.onboarding.AgeRange
import kotlinx.coroutines.flow.update

class AttributionAgeRangeSelected(
    private val viewModel: AttributionViewModel
) : (AgeRange) -> Unit {
    override fun invoke(range: AgeRange) {
        viewModel.mutableUiState.update { state ->
            val updated = state.copy(selectedAgeRange = range)
            // The range was just set to a non-null value, so this always enables Continue.
            updated.copy(
                continueEnabled = updated.selectedSource != null || updated.selectedAgeRange != null
            )
        }
    }
}
