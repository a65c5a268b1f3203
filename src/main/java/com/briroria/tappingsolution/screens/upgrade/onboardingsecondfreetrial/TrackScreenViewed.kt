/*
 * Sends the second free-trial screen's viewed event to Amplitude, without properties.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial

fun OnboardingSecondFreeTrialUpgradeActivity.trackScreenViewed() {
	viewModel.analyticsManager.amplitude.track(
		"Onboarding Second Free Trial Upgrade Screen Viewed"
	)
}
