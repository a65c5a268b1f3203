package com.briroria.tappingsolution.screens.home.detailslists.sessions

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint SessionDetailsActivity (ActivityInjector's case 12). */
abstract class Hilt_SessionDetailsActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the screen's (SessionDetailsMarker). */
    override fun inject(component: ActivityComponent) {
        (component as SessionDetailsMarker).javaClass
    }
}
