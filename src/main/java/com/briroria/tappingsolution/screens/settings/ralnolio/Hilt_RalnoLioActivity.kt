package com.briroria.tappingsolution.screens.settings.ralnolio

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint RalnoLioActivity (ActivityInjector's default case); it stands in for SettingsActivityBase (held until P16). */
abstract class Hilt_RalnoLioActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the reminder screen's (RalnoLioListener). */
    override fun inject(component: ActivityComponent) {
        (component as RalnoLioListener).javaClass
    }
}
