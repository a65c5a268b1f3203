/*
 * Handles a fired reminder alarm. It posts a notification that shows the current time and opens
 * the launch screen when tapped. It then asks the reminder manager to schedule the reminder again.
 * The Hilt base class's onReceive has to run first, because it injects reminderManager, which is
 * used on the last line.
 */
package com.briroria.tappingsolution.receivers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.managers.ReminderManager
import com.briroria.tappingsolution.screens.launch.LaunchActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class AlarmReceiver: Hilt_AlarmReceiver() {

    @Inject
    lateinit var reminderManager: ReminderManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val newIntent = Intent(context, LaunchActivity::class.java).apply {
            action = "com.briroria.tappingsolution.ACTION_OPEN_APP"
            // The receiver's context is not an activity, so NEW_TASK is needed; CLEAR_TOP drops
            // any activities stacked above an existing LaunchActivity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val currentTime = Calendar.getInstance().time
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(currentTime)
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms,
        // updating it in place; recent Android versions require a mutability flag.
        val pendingIntent = PendingIntent.getActivity(
            context,
            100,
            newIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // On Android 8 and later, a channel with this id must already exist, or the notification
        // is not shown.
        val builder = NotificationCompat.Builder(context, "Reminders")
        builder.setContentIntent(pendingIntent)
        builder.setContentTitle(context.getString(R.string.tapping_reminder_title))
        builder.setContentText(context.getString(R.string.tapping_reminder_body, time))
        builder.setSmallIcon(R.drawable.notification_icon)
        builder.setColor(ContextCompat.getColor(context, R.color.tapping_blue))
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        builder.setAutoCancel(true)
        // With the fixed id 100, a new reminder replaces any earlier one still showing instead of
        // adding a second.
        manager.notify(100, builder.build())
        reminderManager.scheduleReminder(context)
    }

}
