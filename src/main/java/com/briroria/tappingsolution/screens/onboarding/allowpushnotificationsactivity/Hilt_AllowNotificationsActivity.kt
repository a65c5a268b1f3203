package com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity
import notifications.AllowNotificationsMarker

/** The base Hilt generates for @AndroidEntryPoint AllowNotificationsActivity (TutorialContextListener's case 7). */
abstract class Hilt_AllowNotificationsActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the screen's (AllowNotificationsMarker). */
    override fun inject(component: ActivityComponent) {
        (component as AllowNotificationsMarker).javaClass
    }
}
