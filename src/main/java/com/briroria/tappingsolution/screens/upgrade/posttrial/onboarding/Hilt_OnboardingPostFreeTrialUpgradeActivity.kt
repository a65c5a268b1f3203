package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint OnboardingPostFreeTrialUpgradeActivity. */
abstract class Hilt_OnboardingPostFreeTrialUpgradeActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the onboarding post-trial screen's (OnboardingMarker). */
    override fun inject(component: ActivityComponent) {
        (component as OnboardingMarker).javaClass
    }
}
