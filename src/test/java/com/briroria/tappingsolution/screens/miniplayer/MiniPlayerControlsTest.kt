/*
 * Drives the mini player on the daily inspiration screen. A MiniPlayerService is created and its
 * binder registered for the service intent before the activity is built, so the activity's bind
 * reaches it. The test taps the inspiration, then Play and then Pause by their visible labels.
 * After each tap it waits for the label to flip before reading the service's player.
 */
package com.briroria.tappingsolution.screens.miniplayer

import android.content.ComponentName
import android.content.Intent
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity
import com.briroria.tappingsolution.services.media.MiniPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.MediaFiles
import start.AppRunner
import testsupport.clickText
import testsupport.drawn
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/** An opened daily inspiration's mini player shows what it plays, plays it through MiniPlayerService and pauses it. */
@RunWith(AppRunner::class)
class MiniPlayerControlsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()

    @Test
    fun miniPlayerPlaysAndPausesTheOpenedInspiration() {
        signedInUser(server)
        online()
        // Created before the activity, so the binder registered next is in place when the activity
        // binds during setup.
        val service = Robolectric.buildService(MiniPlayerService::class.java).create().get()
        val bind = Intent(app, MiniPlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, MiniPlayerService::class.java), service.onBind(bind))
        val activity = Robolectric.buildActivity(DailyInspirationActivity::class.java, Intent(app, DailyInspirationActivity::class.java)).setup().get()
        val view = activity.window.decorView
        runMain { "Morning Calm" in screenTexts(drawn(view)) }
        clickText(view, "Morning Calm")
        // The mini player holds the inspiration's length (180 s), not yet playing.
        runMain { "0:00 / 3:00" in screenTexts(drawn(view)) }
        assertTrue(screenTexts(view).toString(), "Play" in screenTexts(view))

        clickText(view, "Play")
        val player = service.mediaSession!!.player
        // The label flips only after the click has reached the service, so the test waits for it
        // before reading the player.
        runMain { "Pause" in screenTexts(drawn(view)) }
        // The service plays the inspiration's served audio (this host's audio sink takes it at once).
        assertEquals(MediaFiles.url(server, "daily_inspiration", 801), player.currentMediaItem?.localConfiguration?.uri.toString())
        // playWhenReady is checked rather than isPlaying: it holds the request to play.
        assertTrue(player.playWhenReady)

        clickText(view, "Pause")
        runMain { "Play" in screenTexts(drawn(view)) }
        assertFalse(player.playWhenReady)
        // After the pause the view model's playbackState is the Medium style.
        assertEquals(MiniPlayerStyleImpl.Medium, androidx.lifecycle.ViewModelProvider(activity)[MiniPlayerViewModel::class.java].playbackState.value)
        // Stops the service's playback so it does not run on after the test.
        service.stopPlayback()
    }
}
