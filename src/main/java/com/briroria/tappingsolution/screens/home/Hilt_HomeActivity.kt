package com.briroria.tappingsolution.screens.home

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint HomeActivity (ActivityInjector's case 7). */
abstract class Hilt_HomeActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the screen's (HomeCallbacks). */
    override fun inject(component: ActivityComponent) {
        (component as HomeCallbacks).javaClass
    }
}
