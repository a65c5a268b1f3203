/*
 * Exercises PlayerService and MiniPlayerService under Robolectric in two ways. One is a media3
 * MediaController connected through a SessionToken; the other is the service object that each
 * service's MediaBinder hands out from onBind. Audio comes from URLs served by BackendServer, and
 * playUntil advances playback until a condition holds. The background-music player is read by
 * reflection from a private field, and release ends any controller or live PlayerService after
 * each test.
 */
package com.briroria.tappingsolution.services.media

import android.content.ComponentName
import android.content.Intent
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testsupport.playUntil
import testsupport.idleMainUntil
import java.util.concurrent.TimeUnit

/** PlayerService plays a served session with its notification. */
@RunWith(AppRunner::class)
class PlayerServiceTest {
    /**
     * A getter, so each read goes back to RuntimeEnvironment for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()
    private lateinit var service: ServiceController<PlayerService>
    /**
     * Set only by connect; it stays null in the tests that bind directly, which is why release
     * uses a safe call.
     */
    private var controller: MediaController? = null

    /** Connects a MediaController to the service as the player screens do (SessionToken on PlayerService). */
    private fun connect(): MediaController {
        service = Robolectric.buildService(PlayerService::class.java).create()
        val component = ComponentName(app, PlayerService::class.java)
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, PlayerService::class.java.name)
        // Registers this service instance's own binder as the answer to a bind with this intent,
        // so the SessionToken connection below reaches the service built above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.get().onBind(bind))
        val future = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        // buildAsync finishes its connection on the main looper, so the looper is idled until the
        // future is done; get() then returns without blocking.
        idleMainUntil { future.isDone }
        return future.get().also { controller = it }
    }

    @After
    fun release() {
        controller?.release()
        // Destroys only a PlayerService that was created and still holds a session. The
        // background-music test destroys the service itself, leaving mediaSession null, so a
        // second destroy is skipped here.
        if (::service.isInitialized && service.get().mediaSession != null) service.destroy()
    }

    /** The service the player screens bind to (through the MediaBinder, as the mini-player does). */
    private inline fun <reified T : BaseMediaService> bound(): T {
        // Creates a service of type T and returns the object its MediaBinder exposes. When T is
        // PlayerService, the controller is also kept in service so that release can destroy it.
        val created = Robolectric.buildService(T::class.java).create()
        @Suppress("UNCHECKED_CAST")
        if (T::class == PlayerService::class) service = created as ServiceController<PlayerService>
        return (created.get().onBind(Intent(app, T::class.java)) as MediaBinder).service as T
    }

    @Test
    fun playsTheServedSessionToItsEndWithTheMediaNotification() {
        val player = connect()
        val url = MediaFiles.url(server, "session", 101)
        val metadata = MediaMetadata.Builder().setTitle("Intro to Tapping").setArtist("Guide One").build()
        player.setMediaItem(MediaItem.Builder().setMediaId("101").setUri(url).setMediaMetadata(metadata).build())
        player.prepare()
        player.play()
        // The foreground notification can appear after playback starts, so the wait covers both.
        playUntil { player.isPlaying && shadowOf(service.get()).lastForegroundNotification != null }
        assertTrue(player.isPlaying)

        val notification = shadowOf(service.get()).lastForegroundNotification
        assertEquals("Media Playback", notification.channelId)

        playUntil { player.playbackState == Player.STATE_ENDED }
        assertEquals(Player.STATE_ENDED, player.playbackState)
    }

    @Test
    fun backgroundMusicPlaysTheServedTrackAndItsFadedPauseKeepsTheVolume() {
        val player = bound<PlayerService>()
        player.changeBackgroundMusic(0, MediaFiles.url(server, "music", 1)!!)
        player.setMusicVolume(0.5f)
        player.startBackgroundMusic()
        playUntil { musicPlaying(player) }
        assertTrue(musicPlaying(player))

        // The fade steps the volume down to 0, pauses, then puts the volume back where it began.
        player.pauseBackgroundMusic(true)
        // The faded pause stops the player first and restores the volume afterwards. Both waits
        // are needed, because a check right after the pause call could see the player still
        // playing or the volume mid-fade.
        playUntil { !musicPlaying(player) }
        playUntil { musicVolume(player) == 0.5f }
        assertFalse(musicPlaying(player))
        assertEquals(0.5f, musicVolume(player))

        // Stopping with the fade-out stops the service once both players are down, then it lets
        // its players and session go.
        player.startBackgroundMusic()
        playUntil { musicPlaying(player) }
        PlayerService.stopServiceWithFadeOut(player)
        playUntil { shadowOf(player).isStoppedBySelf }
        assertTrue(shadowOf(player).isStoppedBySelf)
        // Destroying the service must let go of both the media session and the background player;
        // after this, release finds mediaSession null and does not destroy again.
        service.destroy()
        assertEquals(null, player.mediaSession)
        assertEquals(null, backgroundPlayer(player).getPlayer())
    }

    @Test
    fun miniPlayerPlaysAnInspirationSeeksAndPauses() {
        val mini = bound<MiniPlayerService>()
        val url = MediaFiles.url(server, "session", 102)
        mini.playInspiration(DailyInspiration(7, "Daily calm", null, url, 0, null, 1, 2, null, null, null, null))
        assertTrue(mini.play())
        // Once the player has moved on, the next progress poll (each second) reports it.
        playUntil { mini.mediaSession!!.player.currentPosition > 0 && shadowOf(mini).lastForegroundNotification != null }
        // Moves the main looper clock a full second so at least one progress poll has run after
        // the position moved.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(mini.playbackPosition.value > 0)
        assertTrue(mini.seekTo(1_500))
        assertTrue(mini.pausePlayback())
        assertEquals("Media Playback", shadowOf(mini).lastForegroundNotification.channelId)
        // Stopped here because release only deals with PlayerService, not the mini-player.
        mini.stopPlayback()
    }

    /**
     * Reads the private backgroundMusicManager field by reflection, so renaming that field breaks
     * these helpers at run time, not at compile time.
     */
    private fun backgroundPlayer(service: PlayerService) =
        PlayerService::class.java.getDeclaredField("backgroundMusicManager").apply { isAccessible = true }.get(service) as PlayerManager

    /**
     * False both when the player is paused and when there is no player.
     */
    private fun musicPlaying(service: PlayerService) = backgroundPlayer(service).getPlayer()?.isPlaying == true

    /**
     * Null when there is no player, and null never equals 0.5f, so a wait on the volume keeps
     * going until a player exists.
     */
    private fun musicVolume(service: PlayerService) = backgroundPlayer(service).getPlayer()?.volume
}
