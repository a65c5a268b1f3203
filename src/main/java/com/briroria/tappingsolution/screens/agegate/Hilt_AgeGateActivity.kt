package com.briroria.tappingsolution.screens.agegate

import app.injection.ActivityComponent
import app.injection.HiltActivity

/** The base Hilt generates for @AndroidEntryPoint AgeGateActivity (ActivityInjector's case 3). */
abstract class Hilt_AgeGateActivity : HiltActivity() {
    /** No injected fields; the component must be the age gate's (AgeGateListener). */
    override fun inject(component: ActivityComponent) {
        (component as AgeGateListener).javaClass
    }
}
