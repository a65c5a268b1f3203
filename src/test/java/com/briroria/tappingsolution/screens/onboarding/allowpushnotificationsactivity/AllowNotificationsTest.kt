/*
 * Opens the notification prompt with notifications off, taps its turn-on button and feeds the
 * permission result back by hand, since Robolectric only records the request. answerPermission
 * does the shared part and returns the activity; the two tests then check what a grant and a
 * denial lead to. For a grant, the system state is switched on before the result arrives, because
 * the view model reads the enabled state back from the system, not from the result code.
 */
package com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.provider.Settings
import com.briroria.tappingsolution.analytics.EventCapture
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import start.AppRunner
import testsupport.clickText
import testsupport.screenTexts

/** Onboarding asks for the notification permission; the answer is read back from the system, and a grant moves on to the welcome slides. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AllowNotificationsTest {
    private val app = RuntimeEnvironment.getApplication() as MyApp
    /**
     * Attached as the test instance is built, before any screen opens, so the screen's view event
     * is caught too.
     */
    private val capture = EventCapture().also { app.amplitudeAnalyticsManager.amplitude.add(it) }
    /**
     * Shadow of the system NotificationManager, used to set the notification state that the
     * activity reads back.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Opens the onboarding screen with notifications off, taps "Turn on notifications" and answers the permission request. */
    private fun answerPermission(granted: Boolean): AllowNotificationsActivity {
        notifications.setNotificationsEnabled(false)
        val activity = Robolectric.buildActivity(AllowNotificationsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertNotNull(capture.next("Onboarding Notifications Screen Viewed"))
        assertTrue(screenTexts(activity.window.decorView).contains("Not now"))

        clickText(activity.window.decorView, "Turn on notifications")
        // Robolectric keeps the last permission request instead of asking anyone; its request code
        // and permissions are replayed below.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The system state must change before the result is delivered, or the read-back would
        // still see notifications off.
        if (granted) notifications.setNotificationsEnabled(true)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Delivers the answer as the system would, with one result per requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun grantedPermissionIsReadBackAndReported() {
        val activity = answerPermission(granted = true)
        // Tapping turn on reports its source as Onboarding.
        assertEquals("Onboarding", capture.next("Enable Notifications Tapped")!!.eventProperties!!["Source"])
        assertTrue(activity.viewModel.notificationsEnabledState.enabled.value)
        // The dismissal event carries the read-back state as a Boolean.
        assertEquals(true, capture.next("Notifications Screen Dismissed")!!.eventProperties!!["Notifications Enabled"])
        // A grant moves on to the welcome slides.
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun deniedPermissionOpensTheNotificationSettings() {
        val activity = answerPermission(granted = false)
        val next = shadowOf(activity).nextStartedActivity
        // A denial opens this app's notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.action)
        assertEquals(app.packageName, next.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // The read-back state stays false, because the system state was never switched on.
        assertEquals(false, activity.viewModel.notificationsEnabledState.enabled.value)
    }
}
