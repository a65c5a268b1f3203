package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The allow-notifications screen's view model (SwitchingProvider slot 1), written from its callers
 * (AllowNotificationsActivity): whether the app may post notifications, refreshed from the system,
 * and the screen's taps and dismissal as Amplitude events.
 */
class AllowNotificationsViewModel(
    private val context: Context,
    val analyticsManager: AmplitudeTracker,
    val brazeManager: BrazeManager,
) : ViewModel() {

    /** Whether notifications are enabled for the app, as last read from the system. */
    val notificationsEnabledState = NotificationsEnabledState(areEnabled())

    private fun areEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Reads the notification setting again (after the permission answer or a return from settings). */
    fun updateNotificationStatus() {
        notificationsEnabledState.enabled.value = areEnabled()
    }

    fun trackEnableNotificationsTapped(isOnboarding: Boolean) {
        analyticsManager.amplitude.track("Enable Notifications Tapped", mapOf("Source" to source(isOnboarding)))
    }

    fun trackDisableNotificationsTapped(isOnboarding: Boolean) {
        analyticsManager.amplitude.track("Disable Notifications Tapped", mapOf("Source" to source(isOnboarding)))
    }

    /** The screen is left: by the back button or close (isDismissed) or on to the next screen. */
    fun trackDismissal(isDismissed: Boolean) {
        analyticsManager.amplitude.track(
            "Notifications Screen Dismissed",
            mapOf("Dismissed" to isDismissed, "Notifications Enabled" to notificationsEnabledState.enabled.value),
        )
    }

    private fun source(isOnboarding: Boolean) = if (isOnboarding) "Onboarding" else "Settings"
}

/** The notification setting the screen watches. */
class NotificationsEnabledState(enabled: Boolean) {
    val enabled = MutableStateFlow(enabled)
}
