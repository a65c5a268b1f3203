package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import app.injection.ActivityComponent
import app.injection.HiltActivity

/** The base Hilt generates for @AndroidEntryPoint OnboardingFreeTrialUpgradeActivity. */
abstract class Hilt_OnboardingFreeTrialUpgradeActivity : HiltActivity() {
    /** No injected fields; the component must be the free trial's (OnboardingFreeTrialMarker). */
    override fun inject(component: ActivityComponent) {
        (component as OnboardingFreeTrialMarker).javaClass
    }
}
