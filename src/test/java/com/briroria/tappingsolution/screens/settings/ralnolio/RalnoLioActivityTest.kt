/*
 * Opens the tapping reminder from the settings list and saves a daily reminder. It checks that
 * saving first sends the user to the system's exact-alarm permission page. Once permission is
 * granted and the screen resumes, the reminder is expected to be scheduled and the screen to
 * close. The looper runs in PAUSED mode, so posted work only runs when the test idles it. That is
 * why every click is followed by an explicit idle.
 */
package com.briroria.tappingsolution.screens.settings.ralnolio

import android.app.AlarmManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import testsupport.signedInUser
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/** The tapping reminder from settings; saving waits for the exact-alarm permission, then sets the alarm. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RalnoLioActivityTest {
    private val server = BackendServer.startForApp()

    @Test
    fun savingAskForExactAlarmsFirstThenSchedulesTheDailyAlarm() {
        val app = RuntimeEnvironment.getApplication()
        // The shadow alarm manager lets the test read back the alarm the screen schedules.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Exact alarms start out denied, so the first save has to ask for them.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        // Settings' "tapping reminder" row opens the screen.
        signedInUser(server)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.settings_recycler_view)!!
        idleMainUntil { settings.adapter.items.isNotEmpty() }
        val row = settings.adapter.items.indexOf(SettingEnum.SETTING_TAPPING_REMINDER)
        list.scrollToPosition(row)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        idleMainUntil { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        // The extra records that the screen was opened from settings.
        assertEquals(RalnoLioComeFromEnum.SETTINGS.name, intent.getStringExtra("extra_tapping_reminder_come_from"))
        // The controller is kept so the test can later drive pause and resume on the same
        // activity.
        val controller = Robolectric.buildActivity(RalnoLioActivity::class.java, intent).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        idleMainUntil { "Save" in screenTexts(root) }
        assertTrue("Daily tapping reminder" in screenTexts(root))

        clickText(root, "Remind me every day")
        // In PAUSED mode the click's posted work only runs once the main looper is idled.
        ShadowLooper.idleMainLooper()
        clickText(root, "Save")
        ShadowLooper.idleMainLooper()
        // No exact alarms allowed yet: the system's page for them opens, nothing is scheduled.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity).nextStartedActivity.action)
        assertNull(alarms.peekNextScheduledAlarm())

        // The user allows them and comes back: the reminder is saved and scheduled, the screen closes.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Pausing and resuming stands in for returning from the system page. The resume is where
        // the screen can see the new permission and go on with the save.
        controller.pause().resume()
        // Advances the main looper by 600 ms, so work the screen delays also runs.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        idleMainUntil { alarms.peekNextScheduledAlarm() != null }
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // The expected trigger is 20:00 local time today. If that is already past, for example at
        // 21:30, it moves one day ahead by 86,400,000 ms.
        val at = LocalTime.of(20, 0).atDate(LocalDate.now()).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(if (at < System.currentTimeMillis()) at + 24 * 3600_000L else at, alarm.triggerAtTime)
        assertTrue(activity.isFinishing)
    }
}
