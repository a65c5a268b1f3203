package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint TriggeredPostFreeTrialUpgradeActivity. */
abstract class Hilt_TriggeredPostFreeTrialUpgradeActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the post-trial screen's (TriggeredMarker). */
    override fun inject(component: ActivityComponent) {
        (component as TriggeredMarker).javaClass
    }
}
