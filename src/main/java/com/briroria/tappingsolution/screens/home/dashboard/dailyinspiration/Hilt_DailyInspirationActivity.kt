package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint DailyInspirationActivity (ActivityInjector's case 10). */
abstract class Hilt_DailyInspirationActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the screen's (DailyInspirationMarker). */
    override fun inject(component: ActivityComponent) {
        (component as DailyInspirationMarker).javaClass
    }
}
