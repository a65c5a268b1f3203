package com.briroria.tappingsolution.screens.onboarding.tutorial

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint WelcomeActivity (ActivityInjector's case 19). */
abstract class Hilt_WelcomeActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the screen's (WelcomeMarker). */
    override fun inject(component: ActivityComponent) {
        (component as WelcomeMarker).javaClass
    }
}
