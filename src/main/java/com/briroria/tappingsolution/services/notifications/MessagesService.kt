/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. Braze pushes are left to Braze. Any
 * other message with a notification payload is shown as a local notification that opens
 * LaunchActivity. A refreshed token is sent to the backend only when a user is loaded. Both
 * managers are injected by Hilt before these callbacks run.
 */
package com.briroria.tappingsolution.services.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.braze.push.BrazeFirebaseMessagingService
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.managers.NoOpCallback
import com.briroria.tappingsolution.managers.NotificationChannelManager
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.screens.launch.LaunchActivity
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MessagesService : Hilt_MessagesService() {
    @Inject
    lateinit var pushNotificationManager: NotificationChannelManager

    @Inject
    lateinit var userManager: UserManager

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Braze handles its own push messages
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) return

        // Data-only messages have no notification payload and are dropped here. A missing title or
        // body is shown as an empty string.
        val remoteNotification = remoteMessage.notification ?: return
        val title = remoteNotification.title ?: ""
        val body = remoteNotification.body ?: ""

        val notificationManager = pushNotificationManager.notificationManager

        // Opens the app when the notification is tapped
        val intent = Intent(this, LaunchActivity::class.java).apply {
            action = "com.briroria.tappingsolution.ACTION_OPEN_APP"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Every message uses request code 1 and an identical intent, so all of them resolve to the
        // same PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            1,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // On Android 8.0 and later, a notification posted to a channel id that has not been
        // created is not displayed.
        val builder = NotificationCompat.Builder(this, "Miscellaneous").apply {
            setOngoing(false)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setContentTitle(title)
            setContentText(body)
            setSmallIcon(R.drawable.notification_icon)
            setColor(ContextCompat.getColor(this@MessagesService, R.color.tapping_blue))
            setContentIntent(pendingIntent)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setCategory(NotificationCompat.CATEGORY_MESSAGE)
        }

        val notification: Notification = builder.build()
        // The fixed id 1 makes each new push replace the one still showing rather than stack
        // beside it.
        notificationManager.notify(1, notification)
    }

    override fun onNewToken(newToken: String){
        super.onNewToken(newToken)
        // Tokens that arrive before a user is loaded are not sent from here.
        if(userManager.isUserLoaded){
            val service = userManager.service
            val call = service.saveNotificationToken(userManager.userId, userManager.token, deviceToken = newToken)

            // When no call is returned the safe call skips sending. Otherwise the request runs
            // asynchronously and its response goes to NoOpCallback.
            call?.enqueue(NoOpCallback())
        }
    }
}
