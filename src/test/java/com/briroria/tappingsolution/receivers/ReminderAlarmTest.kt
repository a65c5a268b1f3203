/*
 * Checks the reminder flow with Robolectric's shadow AlarmManager and NotificationManager, taking
 * UserPreferenceManager and RalnoLioViewModel from the app's own DI component. The first test
 * saves with the reminder on and expects one RTC_WAKEUP alarm at 20:00, today or tomorrow. It then
 * saves with the reminder off and expects the alarm to be cancelled. The second test stores a past
 * reminder time and calls AlarmReceiver.onReceive directly. It expects notification 100 and a new
 * alarm within the next day at the same hour, with that time written back to the preferences.
 */
package com.briroria.tappingsolution.receivers

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.screens.launch.LaunchActivity
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioViewModel
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import testsupport.idleMainUntil
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar

/** The tapping reminder's exact alarm, and what its firing does. */
@RunWith(AppRunner::class)
class ReminderAlarmTest {
    private val app = RuntimeEnvironment.getApplication()
    private val component = (app as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
    private val preferences: UserPreferenceManager = component.provideSettingsManager()
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /**
     * Converts a wall-clock time to epoch millis in the device zone, the unit of both alarm
     * trigger times and the stored reminder time.
     */
    private fun millisAt(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun savingTheReminderSchedulesAnExactAlarmAndSwitchingItOffCancelsIt() {
        preferences.setReminderEnabled(true)
        // The view model is built after the preference is set, and the test waits until
        // isReminderEnabledFlow reports true before saving.
        val viewModel = ViewModelComponentImpl(component, SingletonComponent(component))
            .getHiltViewModelMap()[RalnoLioViewModel::class.java]!!.get() as RalnoLioViewModel
        idleMainUntil { viewModel.isReminderEnabledFlow.value }

        viewModel.onSaveClicked()
        idleMainUntil { alarms.peekNextScheduledAlarm() != null }

        // No time stored: the screen's 20:00, at its next coming.
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // Example: at 21:30 today's 20:00 has passed, so tomorrow's 20:00 is expected; at 19:00 it
        // is today's 20:00.
        val expected = LocalTime.of(20, 0).atDate(java.time.LocalDate.now())
            .let { if (millisAt(it) < System.currentTimeMillis()) it.plusDays(1) else it }
        assertEquals(millisAt(expected), alarm.triggerAtTime)

        // Switched off: saving cancels the alarm.
        preferences.setReminderEnabled(false)
        // A new view model is built after the preference changes, so it starts from the off value
        // before saving.
        val off = ViewModelComponentImpl(component, SingletonComponent(component))
            .getHiltViewModelMap()[RalnoLioViewModel::class.java]!!.get() as RalnoLioViewModel
        off.onSaveClicked()
        idleMainUntil { alarms.peekNextScheduledAlarm() == null }
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun firingPostsTheReminderAndSchedulesTheNextDay() {
        // A reminder stored three days ago at 08:00 rolls on to its next coming, and is kept so.
        val stored = LocalTime.of(8, 0).atDate(java.time.LocalDate.now().minusDays(3))
        preferences.setReminderEnabled(true)
        preferences.updateTimeInMillis(millisAt(stored))

        AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java))

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The receiver's notification is looked up by id 100.
        val notification = notifications.getNotification(100)
        assertEquals("Reminders", notification.channelId)
        assertEquals(app.getString(com.briroria.tappingsolution.R.string.tapping_reminder_title),
            shadowOf(notification).contentTitle)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, opened.component?.className)
        assertEquals("com.briroria.tappingsolution.ACTION_OPEN_APP", opened.action)

        val next = alarms.peekNextScheduledAlarm()!!.triggerAtTime
        // The next trigger must be in the future and at most 24 hours away: firing at 10:00 with
        // an 08:00 reminder gives tomorrow 08:00, 22 hours on.
        assertTrue(next > System.currentTimeMillis() && next - System.currentTimeMillis() <= 24 * 3600_000L)
        assertEquals(8, Calendar.getInstance().apply { timeInMillis = next }.get(Calendar.HOUR_OF_DAY))
        // The rolled-forward time is stored back, so the preference no longer holds the date three
        // days ago.
        assertEquals(next, preferences.getTimeInMillis())
    }
}
