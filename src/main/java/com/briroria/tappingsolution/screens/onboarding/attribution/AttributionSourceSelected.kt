/*
 * Stores the tapped source option in UI state and recomputes Continue's enabled flag.
 */
package com.briroria.tappingsolution.screens.onboarding.attribution

import kotlinx.coroutines.flow.update

class AttributionSourceSelected(
    private val viewModel: AttributionViewModel
) : (String) -> Unit {
    override fun invoke(source: String) {
        viewModel.mutableUiState.update { state ->
            val updated = state.copy(selectedSource = source)
            // With a source just set, this condition is always true.
            updated.copy(
                continueEnabled = updated.selectedSource != null || updated.selectedAgeRange != null
            )
        }
    }
}
