package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint EmailSetupActivity. */
abstract class Hilt_EmailSetupActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the screen's (EmailSetupMarker, ActivityInjector's case). */
    override fun inject(component: ActivityComponent) {
        (component as EmailSetupMarker).javaClass
    }
}
