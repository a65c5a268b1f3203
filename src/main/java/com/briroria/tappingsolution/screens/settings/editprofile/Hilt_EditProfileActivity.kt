package com.briroria.tappingsolution.screens.settings.editprofile

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint EditProfileActivity. */
abstract class Hilt_EditProfileActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the screen's (EditProfileMarker, ActivityInjector's case). */
    override fun inject(component: ActivityComponent) {
        (component as EditProfileMarker).javaClass
    }
}
