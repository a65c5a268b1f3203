/*
 * Immutable snapshot of the screen: the offered sources, the current picks, and whether Continue
 * is enabled.
 */
package com.briroria.tappingsolution.screens.onboarding.attribution

import com.briroria.tappingsolution.enums.onboarding.AgeRange

data class AttributionUiState(
    val sourceOptions: List<String>,
    val selectedSource: String?,
    val selectedAgeRange: AgeRange?,
    val continueEnabled: Boolean,
)
