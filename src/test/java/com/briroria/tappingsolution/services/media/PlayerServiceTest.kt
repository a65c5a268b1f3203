package com.briroria.tappingsolution.services.media

import android.content.ComponentName
import android.content.Intent
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.MediaFiles
import start.AppRunner
import testsupport.idleMainUntil
import java.util.concurrent.TimeUnit

/** Job 19 (and the playing under job 16): PlayerService plays a served session with its notification. */
@RunWith(AppRunner::class)
class PlayerServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()
    private lateinit var service: ServiceController<PlayerService>
    private var controller: MediaController? = null

    /** Connects a MediaController to the service as the player screens do (SessionToken on PlayerService). */
    private fun connect(): MediaController {
        service = Robolectric.buildService(PlayerService::class.java).create()
        val component = ComponentName(app, PlayerService::class.java)
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, PlayerService::class.java.name)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.get().onBind(bind))
        val future = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        idleMainUntil { future.isDone }
        return future.get().also { controller = it }
    }

    /** Lets looper time and real time pass together (the player's thread schedules by the clock). */
    private fun playUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    @After
    fun release() {
        controller?.release()
        service.destroy()
    }

    @Test
    fun playsTheServedSessionToItsEndWithTheMediaNotification() {
        val player = connect()
        val url = MediaFiles.url(server, "session", 101)
        val metadata = MediaMetadata.Builder().setTitle("Intro to Tapping").setArtist("Guide One").build()
        player.setMediaItem(MediaItem.Builder().setMediaId("101").setUri(url).setMediaMetadata(metadata).build())
        player.prepare()
        player.play()
        playUntil { player.isPlaying }
        assertTrue(player.isPlaying)

        val notification = shadowOf(service.get()).lastForegroundNotification
        assertEquals("Media Playback", notification.channelId)

        playUntil { player.playbackState == Player.STATE_ENDED }
        assertEquals(Player.STATE_ENDED, player.playbackState)
    }
}
