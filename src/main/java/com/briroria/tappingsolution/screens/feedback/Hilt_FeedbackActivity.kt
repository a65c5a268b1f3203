package com.briroria.tappingsolution.screens.feedback

import app.injection.ActivityComponent
import app.injection.HiltActivity

/** The base Hilt generates for @AndroidEntryPoint FeedbackActivity. */
abstract class Hilt_FeedbackActivity : HiltActivity() {
    /** No injected fields; the component must be the screen's (FeedbackEvents, ActivityInjector's case). */
    override fun inject(component: ActivityComponent) {
        (component as FeedbackEvents).javaClass
    }
}
