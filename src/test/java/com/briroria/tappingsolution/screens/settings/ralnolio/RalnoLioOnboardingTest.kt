/*
 * Drives the reminder offer screen, opened with a QUICK_TAP path type, on a paused main looper.
 * Because the looper is paused, every step waits for queued work before it checks a result.
 * Scheduled alarms are read through Robolectric's alarm manager shadow, and the next started
 * activity through the activity shadow. Together these show that the reminder is scheduled and
 * that Home is asked to open the matching tab.
 */
package com.briroria.tappingsolution.screens.settings.ralnolio

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import com.briroria.tappingsolution.screens.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.idleMainUntil
import testsupport.screenTexts

/** The tapping reminder from choose-your-path: "Remind me" switches the reminder on whatever the switch says, schedules it, and moves on to the chosen path. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RalnoLioOnboardingTest {
    /**
     * Runs in the instance initializer, so the backend is up before the activity is built in the
     * test body.
     */
    init { BackendServer.startForApp() }

    @Test
    fun remindMeSchedulesTheReminderAndOpensHomeOnThePathsTab() {
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Makes canScheduleExactAlarms() report true to the screen, so it can schedule the alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val intent = Intent(app, RalnoLioActivity::class.java).putExtra("navigate_to_path_type", "QUICK_TAP")
        val activity = Robolectric.buildActivity(RalnoLioActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleMainUntil { "Remind me" in screenTexts(root) }
        // Filtering keeps only the two button labels in screen order, so this also checks that
        // "Remind me" comes before "Ask me later".
        assertEquals(listOf("Remind me", "Ask me later"), screenTexts(root).filter { it == "Remind me" || it == "Ask me later" })

        clickText(root, "Remind me")
        // In paused looper mode, work posted by the click only runs when the main looper is idled.
        ShadowLooper.idleMainLooper()
        idleMainUntil { alarms.peekNextScheduledAlarm() != null }
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.peekNextScheduledAlarm()!!.type)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        // The QUICK_TAP path type reaches Home as the tab name QUICK_TAPS.
        assertEquals("QUICK_TAPS", home.getStringExtra("INITIAL_TAB"))
    }
}
