package com.briroria.tappingsolution.screens.home.challenges.join

import app.analytics.AmplitudeTracker
import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint JoinChallengeActivity (ActivityInjector's case): its tracker from the app component. */
abstract class Hilt_JoinChallengeActivity : HiltCompatActivity() {
    override fun inject(component: ActivityComponent) {
        (this as JoinChallengeActivity).amplitudeAnalyticsManager =
            component.appComponent.fileStoreProvider.get() as AmplitudeTracker
    }
}
