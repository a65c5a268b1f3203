package com.briroria.tappingsolution.screens.onboarding.attribution

import app.injection.ActivityComponent
import app.injection.HiltActivity

/** The base Hilt generates for @AndroidEntryPoint AttributionActivity (ActivityInjector's case 16). */
abstract class Hilt_AttributionActivity : HiltActivity() {
    /** No injected fields; the component must be the attribution screen's (AttributionMarker). */
    override fun inject(component: ActivityComponent) {
        (component as AttributionMarker).javaClass
    }
}
