package com.briroria.tappingsolution.screens.onboarding.tutorial.video

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint WelcomeVideoActivity (ActivityInjector's case 20). */
abstract class Hilt_WelcomeVideoActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the screen's (WelcomeVideoCallback). */
    override fun inject(component: ActivityComponent) {
        (component as WelcomeVideoCallback).javaClass
    }
}
