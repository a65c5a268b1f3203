/*
 * Wraps the onboarding upgrade screen in AppTheme and hands the themed body to
 * OnboardingInnerContent for the same activity.
 */
package com.briroria.tappingsolution.screens.upgrade

import androidx.compose.runtime.Composable
import theme.AppTheme

class OnboardingContent(
    private val activity: OnboardingSecondFreeTrialUpgradeActivity,
) {
    @Composable
    fun renderContent() {
        // Both theme parameters keep their defaults
        AppTheme {
            // A new instance is built on each recomposition, since it is not remembered; it keeps
            // no state.
            OnboardingInnerContent(activity = activity).apply {
                renderInnerContent()
            }
        }
    }
}
