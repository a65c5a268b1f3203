package com.briroria.tappingsolution.screens.settings.subscriptions

import app.injection.ActivityComponent
import app.injection.HiltActivity

/** The base Hilt generates for @AndroidEntryPoint ManageSubscriptionsActivity (ActivityInjector's case 27). */
abstract class Hilt_ManageSubscriptionsActivity : HiltActivity() {
    /** No injected fields; the component must be the subscriptions' (SubscriptionsMarker). */
    override fun inject(component: ActivityComponent) {
        (component as SubscriptionsMarker).javaClass
    }
}
