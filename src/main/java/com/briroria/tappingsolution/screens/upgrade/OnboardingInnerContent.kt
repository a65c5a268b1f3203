/*
 * Reads both view models from the owning activity and passes them to
 * OnboardingSecondFreeTrialUpgradeScreen, adding no state of its own.
 */
package com.briroria.tappingsolution.screens.upgrade

import androidx.compose.runtime.Composable

/**
 * Inner composable shell for onboarding second free trial upgrade.
 */
class OnboardingInnerContent(
    private val activity: OnboardingSecondFreeTrialUpgradeActivity,
) {
    @Composable
    fun renderInnerContent() {
        val onboardingViewModel = activity.onboardingViewModel
        val upgradeFlowViewModel = activity.upgradeFlowViewModel

        // The arguments are positional, so order matters: the onboarding view model comes first
        // and the upgrade flow view model second.
        OnboardingSecondFreeTrialUpgradeScreen(
            onboardingViewModel,
            upgradeFlowViewModel,
        )
    }
}
