package com.briroria.tappingsolution.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.screens.home.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Class for receiving the reminder alarm and posting a reminder notification
 */
public class AlarmReciever extends BroadcastReceiver {
   /**
    * Override on super method to receive the broadcasted alarm and post the reminder notification,
    * which opens the home screen when tapped
    * @param context the context the broadcast was received in
    * @param intent the intent that was fired off when the broadcasted alarm went off
    */
   @Override public void onReceive(Context context, Intent intent) {
      // Get the notification manager
      NotificationManager notificationManager =
         (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      // Create the pending intent for notifications
      final PendingIntent pendingIntent =
         PendingIntent.getActivity(context, 100, new Intent(context, HomeActivity.class),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      // Formatted when the alarm fires, using the device locale's 12-hour pattern, for example
      // "9:05 PM". It fills the placeholder of the message body.
      String time = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(Calendar.getInstance().getTime());
      BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_fg);

      // Begin building the notification
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Reminders");
      builder.q(pendingIntent);
      builder.s("Tapping Reminder");

      // The string resource places the time itself, for example "It is 9:05 PM: take a few minutes
      // for a tapping session."
      String message = context.getResources().getString(R.string.tapping_reminder_body, time);
      builder.r(message);
      builder.H(R.drawable.notification_icon);
      builder.p(context.getResources().getColor(R.color.tapping_blue));
      builder.v(Color.WHITE);
      builder.m(true);

      // Post the notification under a fixed id
      int id = 100;
      // Reusing the fixed id 100 replaces any reminder still showing, so reminders never stack.
      notificationManager.notify(id, builder.c());
   }
}
