package com.briroria.tappingsolution.utils

import app.injection.AppComponent
import com.briroria.tappingsolution.application.MyApp
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Settings the new welcome stores outside the DI graph (written from WelcomeNewViewModel), on the app's UserPreferenceManager. */
object PreferenceUtils {
    /** The reminder switch the reminder settings read ([com.briroria.tappingsolution.managers.UserPreferenceManager.setReminderEnabled]). */
    fun setRemindersEnabled(enabled: Boolean) =
        ((MyApp.context as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).provideSettingsManager().setReminderEnabled(enabled)
}
