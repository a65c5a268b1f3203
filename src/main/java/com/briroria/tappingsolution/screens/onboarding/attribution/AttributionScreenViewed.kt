package com.briroria.tappingsolution.screens.onboarding.attribution

import kotlinx.coroutines.flow.update

fun AttributionViewModel.recordScreenViewed(options: List<String>) {
    // Only fill in the options once; later calls keep the current state
    mutableUiState.update { state ->
        if (state.sourceOptions.isEmpty()) {
            state.copy(sourceOptions = options)
        } else state
    }
    // Tracked at most once per view model instance, however often this is called.
    if (!screenViewTracked) {
        screenViewTracked = true
        amplitudeAnalyticsManager.amplitude.track("Attribution Screen Viewed")
    }
}
