/*
 * Closes the Health Connect screen for a dismiss button chosen by actionIndex, reporting a
 * dismissal label before finishing. Indexes 0, 2 and 3 only report Back, Not Now or Cancel.
 * Indexes 1, 4, 5 and any other index first reset the UI state to idle.
 */
package com.briroria.tappingsolution.screens.health

internal class HealthConnectExitAction(
        private val activity: GoogleHealthConnectActivity,
        private val actionIndex: Int
    ) : () -> Unit {
    override fun invoke() {
        // Indexes 1, 4, 5 and the else branch do the same thing, so an unexpected index, for
        // example 9, behaves like Not Now with an idle reset.
        when (actionIndex) {
            0 -> {
                activity.viewModel.trackScreenDismissed("Back")
                activity.finish()
            }
            1 -> {
                activity.viewModel.setUiState(HealthConnectStateToggle.idle)
                activity.viewModel.trackScreenDismissed("Not Now")
                activity.finish()
            }
            2 -> {
                activity.viewModel.trackScreenDismissed("Not Now")
                activity.finish()
            }
            3 -> {
                activity.viewModel.trackScreenDismissed("Cancel")
                activity.finish()
            }
            4 -> {
                activity.viewModel.setUiState(HealthConnectStateToggle.idle)
                activity.viewModel.trackScreenDismissed("Not Now")
                activity.finish()
            }
            5 -> {
                activity.viewModel.setUiState(HealthConnectStateToggle.idle)
                activity.viewModel.trackScreenDismissed("Not Now")
                activity.finish()
            }
            else -> {
                activity.viewModel.setUiState(HealthConnectStateToggle.idle)
                activity.viewModel.trackScreenDismissed("Not Now")
                activity.finish()
            }
        }
    }
}
