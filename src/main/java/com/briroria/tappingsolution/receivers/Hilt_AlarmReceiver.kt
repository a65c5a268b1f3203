package com.briroria.tappingsolution.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.injection.AppComponent
import com.briroria.tappingsolution.managers.ReminderManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** The base Hilt generates for @AndroidEntryPoint AlarmReceiver: the first onReceive injects its field from the app component. */
abstract class Hilt_AlarmReceiver : BroadcastReceiver() {
    private var injected = false

    override fun onReceive(context: Context, intent: Intent) {
        if (injected) return
        injected = true
        val component = (context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        (this as AlarmReceiver).reminderManager = component.reminderManagerProvider.get() as ReminderManager
    }
}
