package com.briroria.tappingsolution.services.notifications

import app.injection.AppComponent
import com.briroria.tappingsolution.managers.UserManager
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** The base Hilt generates for @AndroidEntryPoint MessagesService: onCreate injects its fields from the app component. */
abstract class Hilt_MessagesService : FirebaseMessagingService() {
    override fun onCreate() {
        val component = (applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        (this as MessagesService).pushNotificationManager = component.provideNotificationManager()
        userManager = component.getUserManager()
        super.onCreate()
    }
}
