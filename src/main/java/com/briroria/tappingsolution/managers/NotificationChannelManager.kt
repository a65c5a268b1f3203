/*
 * Registers one notification channel per call with the system NotificationManager; only a channel
 * with high importance gets lights, vibration and the default notification sound.
 */
package com.briroria.tappingsolution.managers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.RingtoneManager

class NotificationChannelManager(val notificationManager: NotificationManager) {

    fun createChannel(importance: Int, channelId: String, channelName: String) {
        val channel = NotificationChannel(channelId, channelName, importance)

        // Channels at any lower importance keep the channel's default settings.
        if (importance == NotificationManager.IMPORTANCE_HIGH) {
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null)
        }

        notificationManager.createNotificationChannel(channel)
    }
}
