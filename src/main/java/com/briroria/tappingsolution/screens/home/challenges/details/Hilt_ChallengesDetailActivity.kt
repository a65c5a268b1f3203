package com.briroria.tappingsolution.screens.home.challenges.details

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint ChallengesDetailActivity (ActivityInjector's case 8). */
abstract class Hilt_ChallengesDetailActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the detail screen's (ChallengesDetailContract). */
    override fun inject(component: ActivityComponent) {
        (component as ChallengesDetailContract).javaClass
    }
}
