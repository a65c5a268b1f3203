package com.briroria.tappingsolution.screens.health

/**
 * Performs the initial load of Health Connect state.
 */
internal fun GoogleHealthConnectActivity.loadInitialHealthState() {
    // Called from the Unit-keyed LaunchedEffect in onCreate.
    viewModel.initialLoad()
}
