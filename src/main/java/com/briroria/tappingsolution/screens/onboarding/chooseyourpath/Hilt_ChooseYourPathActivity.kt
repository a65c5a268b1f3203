package com.briroria.tappingsolution.screens.onboarding.chooseyourpath

import app.injection.ActivityComponent
import app.injection.HiltActivity

/** The base Hilt generates for @AndroidEntryPoint ChooseYourPathActivity (ActivityInjector's case 17). */
abstract class Hilt_ChooseYourPathActivity : HiltActivity() {
    /** No injected fields; the component must be the path screen's (ChooseYourPathMarker). */
    override fun inject(component: ActivityComponent) {
        (component as ChooseYourPathMarker).javaClass
    }
}
