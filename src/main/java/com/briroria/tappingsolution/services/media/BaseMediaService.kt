package com.briroria.tappingsolution.services.media

import android.app.Notification
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.MediaStyleNotificationHelper
import coroutines.AppCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope

/**
 * The base of the app's playback services (PlayerService, MiniPlayerService): a media3
 * MediaSessionService that builds its session on create, shows the media notification on the
 * "Media Playback" channel (created by MyApp) and hands a [MediaBinder] to clients that bind
 * without the media session action.
 */
abstract class BaseMediaService : MediaSessionService() {

    /** Scope of the service's own work, cancelled on destroy. */
    val scope: AppCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var mediaSession: MediaSession? = null

    abstract fun getLogTag(): String

    abstract fun createMediaSession(): MediaSession

    abstract fun completeServiceCreation()

    override fun onCreate() {
        super.onCreate()
        // media3 keeps the notification up to date while the session plays, on the same channel.
        setMediaNotificationProvider(
            DefaultMediaNotificationProvider.Builder(this).setChannelId(CHANNEL_ID).setNotificationId(NOTIFICATION_ID).build()
        )
        mediaSession = try {
            createMediaSession()
        } catch (e: Exception) {
            null
        }
        completeServiceCreation()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == null) MediaBinder(this) else super.onBind(intent)

    /** Starts the service in the foreground with the media notification of its session. */
    fun startForegroundNotification() {
        val session = mediaSession ?: return
        val metadata = session.player.mediaMetadata
        val notification: Notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(metadata.title)
            .setContentText(metadata.artist)
            .setStyle(MediaStyleNotificationHelper.MediaStyle(session))
            .setOngoing(true)
            .build()
        startForeground(NOTIFICATION_ID, notification)
    }

    /**
     * Releases the session, ends the service's own work and stops the service. Subclasses release
     * their players first (PlayerService may fade its music out before it gets here).
     */
    open fun stopPlayback() {
        mediaSession?.release()
        mediaSession = null
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        scope.cancel()
    }

    override fun onDestroy() {
        if (mediaSession != null) stopPlayback()
        super.onDestroy()
    }

    companion object {
        const val CHANNEL_ID = "Media Playback"
        const val NOTIFICATION_ID = 1001
    }
}
