package com.briroria.tappingsolution.screens.launch

import app.injection.ActivityComponent
import app.injection.HiltActivity

/** The base Hilt generates for @AndroidEntryPoint LaunchActivity. */
abstract class Hilt_LaunchActivity : HiltActivity() {
    /** LaunchActivity has no injected fields: injecting it only builds its activity component. */
    override fun inject(component: ActivityComponent) {}
}
