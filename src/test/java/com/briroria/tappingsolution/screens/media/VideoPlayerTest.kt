/*
 * Exercises VideoPlayerActivity for quick taps against a real PlayerService. playerService()
 * creates one service and routes both the plain bind intent and the MediaSessionService intent to
 * it, so the activity and its controller reach the same instance. The first test signs in, goes
 * Home, opens the Quick Taps tab and taps an item. It builds the player from the intent Home
 * started, steps looper and real time until playback and the done panel show, and then checks what
 * BackendServer stored. The second test starts the activity directly with an id the backend lacks.
 */
package com.briroria.tappingsolution.screens.media

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.quicktaps.QuickTapsFragment
import com.briroria.tappingsolution.services.media.PlayerService
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.MediaFiles
import start.AppRunner
import testsupport.clickText
import testsupport.launchToHome
import testsupport.drawn
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser
import java.util.concurrent.TimeUnit

/** From the Quick Taps tab a free quick tap opens the video player, which plays the served video and records it once ended. */
@RunWith(AppRunner::class)
class VideoPlayerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()

    /** Binds go to a PlayerService made here, as Android would route them (the activity's own bind and its controller's). */
    private fun playerService(): PlayerService {
        // Returned so the test can check by identity that the activity bound this instance.
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        val component = ComponentName(app, PlayerService::class.java)
        for (bind in listOf(Intent(app, PlayerService::class.java),
            Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, PlayerService::class.java.name)))
            // Each intent gets the binder from its own onBind call, all under the one
            // PlayerService component name.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.onBind(bind))
        return service
    }

    @Test
    fun freeQuickTapPlaysTheServedVideoAndIsRecordedWhenDone() {
        val account = signedInUser(server)
        online()
        val service = playerService()
        val home = launchToHome().get()
        // Setting the selected item navigates to the Quick Taps tab the way a tap on the bar
        // would.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_quick_taps
        // Looked up on each call, since the fragment and its view appear only after navigation has
        // run on the looper; it returns null until then.
        fun tab() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<QuickTapsFragment>()?.firstOrNull()?.view
        // The let yields null while the tab is missing, and == true turns that into false so the
        // wait goes on.
        runMain { tab()?.let { "Morning Energy" in screenTexts(drawn(it)) } == true }
        clickText(tab()!!, "Morning Energy")

        // Reading the started intent removes it from the queue, so the later Home check sees only
        // the next start.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component?.className)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val texts = { screenTexts(player.window.decorView) }
        // Each step moves the looper 250 ms and sleeps 50 ms, up to 200 steps, so at most 50 s of
        // looper time. When time runs out it simply returns and leaves the asserts to fail.
        fun playUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) return
                ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
                Thread.sleep(50)
            }
        }
        playUntil { player.viewModel.mediaController?.isPlaying == true && "Pause" in texts() }
        val controller = player.viewModel.mediaController!!
        // The loaded URI must equal the one MediaFiles builds for quick tap 301 on this server.
        assertEquals(MediaFiles.url(server, "quick_tap", 301), controller.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(texts().toString(), texts().containsAll(listOf("Morning Energy", "Pause")))
        // Identity check: the activity's playerService is the instance created above.
        assertTrue(player.playerService === service)

        // The video runs to its end: the done panel shows and the play is stored as a completed quick tap.
        playUntil { "Done" in texts() && server.store.playsOf(account.id).isNotEmpty() }
        // single() also fails if the quick tap was stored more than once.
        val play = server.store.playsOf(account.id).single()
        assertEquals("quick_tap", play["item_type"])
        assertEquals(301, play["item_id"])
        assertEquals(true, play["session_completed"])
        // Done starts Home and finishes the player screen.
        clickText(player.window.decorView, "Done")
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(player.isFinishing)
    }

    /** A quick tap the backend does not have shows the done panel at once and records nothing. */
    @Test
    fun unknownQuickTapShowsDoneAndRecordsNothing() {
        val account = signedInUser(server)
        online()
        playerService()
        // Built straight from an intent that carries only QUICK_TAP_ID, without going through
        // Home.
        val intent = Intent(app, VideoPlayerActivity::class.java).putExtra("QUICK_TAP_ID", 999)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        // Waits for the panel; the assert that follows repeats the check, with the screen's texts
        // as its failure message.
        runMain { "Done" in screenTexts(player.window.decorView) }
        assertTrue(screenTexts(player.window.decorView).toString(), "Done" in screenTexts(player.window.decorView))
        // The failed fetch leaves the view model in QuickTapFetchError, and the backend stores no
        // play.
        assertTrue(player.viewModel.quickTapState.value is QuickTapFetchError)
        assertTrue(server.store.playsOf(account.id).isEmpty())
    }
}
