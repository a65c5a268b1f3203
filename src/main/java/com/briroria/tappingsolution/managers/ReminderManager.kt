/*
 * Schedules and cancels a daily reminder broadcast to AlarmReceiver, using the time and on/off
 * switch stored in UserPreferenceManager. scheduleReminder hands off to startReminderAlarm. That
 * method rolls the stored time forward by whole days until it is no longer before now, saving each
 * step, and then sets a wake-up alarm for that time. Scheduling and cancelling both build the same
 * PendingIntent, with request code 100 and AlarmReceiver's intent, so cancelReminder removes the
 * alarm that startReminderAlarm set.
 */
package com.briroria.tappingsolution.managers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.briroria.tappingsolution.receivers.AlarmReceiver
import java.util.Calendar

class ReminderManager(
    private val userPreferenceManager: UserPreferenceManager,
) {

    /** Schedules the next reminder from the stored time and switch (see startReminderAlarm). */
    fun scheduleReminder(context: Context) = startReminderAlarm(this, context)

    /** Cancels the alarm startReminderAlarm set (the same request code and intent). */
    fun cancelReminder(context: Context) {
        // If the alarm service is not an AlarmManager, the safe cast yields null and nothing is
        // cancelled.
        val pendingIntent = PendingIntent.getBroadcast(
            context.applicationContext, 100, Intent(context, AlarmReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.cancel(pendingIntent)
    }

    companion object {
        fun startReminderAlarm(reminderManager: ReminderManager, context: Context) {
            // Fetch reminder time & switch state from userPreferenceManager
            val timeInMillis = reminderManager.userPreferenceManager.getTimeInMillis()
            val reminderEnabled = reminderManager.userPreferenceManager.isNotificationSwitchOn()

            // If the switch is off or the stored time is 0 or less, no alarm is set and only a
            // warning is logged.
            if (reminderEnabled && timeInMillis > 0L) {
                // Current date
                val currentDate = Calendar.getInstance()
                val reminderDate = Calendar.getInstance().apply {
                    this.timeInMillis = timeInMillis
                }

                // Suppose the stored time is 08:00 three days ago and it is now 09:00 today. The
                // loop adds four days and ends at 08:00 tomorrow, persisting each step. A time
                // equal to now is not before it, so it stays unchanged.
                while (reminderDate.before(currentDate)) {
                    reminderDate.add(Calendar.DAY_OF_MONTH, 1)
                    val updatedReminderDateInMillis = reminderDate.timeInMillis
                    // Persist the updated reminder time
                    reminderManager.userPreferenceManager.updateTimeInMillis(
                        updatedReminderDateInMillis
                    )
                }
                val reminderDateInMillis = reminderDate.timeInMillis

                // Schedule the alarm
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                val alarmIntent = Intent(context, AlarmReceiver::class.java)
                // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 100, so setting an
                // alarm again replaces the earlier one instead of adding a second alarm.
                val pendingIntent = PendingIntent.getBroadcast(
                    context.applicationContext,
                    100,
                    alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE
                )

                try {
                    // From Android 12 on, exact alarms depend on canScheduleExactAlarms. Without
                    // that permission, an inexact alarm is set, and the system may deliver it
                    // later than the stored time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (alarmManager?.canScheduleExactAlarms() == true) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                reminderDateInMillis,
                                pendingIntent
                            )
                        } else {
                            // fallback if exact alarms are not allowed
                            alarmManager?.setAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                reminderDateInMillis,
                                pendingIntent
                            )
                        }
                    } else {
                        alarmManager?.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            reminderDateInMillis,
                            pendingIntent
                        )
                    }
                } catch (exception: SecurityException) {
                    // A SecurityException from the alarm calls is logged and not rethrown, so
                    // callers get no signal that scheduling failed.
                    Log.e("ReminderManager", "Failed to set alarm: " + exception.message)
                } catch (exception: Exception) {
                    Log.e("ReminderManager", "Unexpected error setting alarm: ${exception.message}", exception)
                }

            } else {
                Log.w("ReminderManager", "startReminderAlarm: not scheduling alarm - reminderEnabled=${reminderEnabled}, timeInMillis=$timeInMillis")
            }
        }
    }

}
