package com.briroria.tappingsolution.screens.onboarding

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity
import onboarding.CredentialsMarker

/** The base Hilt generates for @AndroidEntryPoint CredentialsActivity (TutorialContextListener's case 6); it stands in for SettingsActivityBase (held until P16). */
abstract class Hilt_CredentialsActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the screen's (CredentialsMarker). */
    override fun inject(component: ActivityComponent) {
        (component as CredentialsMarker).javaClass
    }
}
