package com.briroria.tappingsolution.screens.home.challenges

import android.view.View
import android.view.ViewGroup
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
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
import start.AppRunner
import testsupport.online
import testsupport.launchToHome
import testsupport.clickText
import com.briroria.tappingsolution.screens.home.challenges.join.JoinChallengeActivity
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import testsupport.drawn
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser
import java.util.concurrent.TimeUnit
import android.content.ComponentName
import android.content.Intent
import com.briroria.tappingsolution.services.PlaybackService
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** A signed-in user's Challenges tab lists the challenges the backend offers. */
@RunWith(AppRunner::class)
class ChallengesTabTest {
    private val server = BackendServer.startForApp()



    @Test
    fun challengesTabShowsTheOfferedChallenges() {
        signedInUser(server)
        online()
        val home = launchToHome().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_challenges
        fun tab() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<ChallengesFragment>()?.firstOrNull()?.takeIf { it.view != null }
        runMain { tab() != null }
        var texts = emptyList<String>()
        runMain { texts = screenTexts(drawn(tab()!!.requireView())); texts.any { it.contains("2 guided challenges") } }
        assertTrue(texts.toString(), texts.any { it.contains("Tap every day with 2 guided challenges.") })
        assertTrue(texts.toString(), "Join a challenge" in texts)

        // A card opens the challenge's details, fetched from the backend: its text and day rows.
        clickText(tab()!!.requireView(), "FREE")
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChallengesDetailActivity::class.java.name, detail.component?.className)
        // The intro player: the device binds the screen to PlaybackService (every track lasts 5 minutes).
        val app = RuntimeEnvironment.getApplication()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300_000, 0) }
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        val bind = Intent(app, PlaybackService::class.java).setAction("com.briroria.tappingsolution.screens.player.startforeground.challenge")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, PlaybackService::class.java), service.onBind(bind))
        val screen = Robolectric.buildActivity(ChallengesDetailActivity::class.java, detail).setup().get()
        runMain { "Deep Sleep" in screenTexts(drawn(screen.window.decorView)) }
        val shown = screenTexts(screen.window.decorView)
        // The first day's session is the intro; the other days are the rows, each with its length.
        assertTrue(shown.toString(), shown.containsAll(listOf("Three evenings of tapping for deeper sleep.", "Intro to Tapping", "Join the challenge")))
        assertEquals(shown.toString(), listOf("2", "Deep Sleep", "15 min", "3", "Deep Sleep", "15 min"), shown.takeLast(6))

        // The intro (day 1's session, as the backend serves it) plays through the service as soon as it is bound; its button pauses it.
        runMain { service.playerHolder?.mediaPlayer?.isPlaying == true }
        assertEquals(DataSource.toDataSource(standin.backend.MediaFiles.url(server, "session", 101)), shadowOf(service.playerHolder.mediaPlayer).dataSource)
        screen.requireViewById<View>(R.id.imgPlayIntro).performClick()
        assertEquals(false, service.playerHolder.mediaPlayer!!.isPlaying)
        // Started for a challenge, it runs in the foreground under notification 202, titled with the intro.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == PlaybackService::class.java.name }
        service.onStartCommand(started, 0, 1)
        assertEquals(202, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Intro to Tapping", shadowOf(service).lastForegroundNotification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        // Its tap reopens the details on this challenge: the id goes as the Int the screen reads.
        assertEquals(started.getSerializableExtra("CHALLENGE_ID").toString().toInt(),
            shadowOf(shadowOf(service).lastForegroundNotification.contentIntent).savedIntent.getIntExtra("NOTIFICATION_CHALLENGE_ID", 0))

        // Joining opens the join flow on its reminder step for this challenge.
        screen.requireViewById<View>(R.id.llContinue).performClick()
        val join = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(JoinChallengeActivity::class.java.name, join.component?.className)
        assertEquals(402, join.getIntExtra("CHAL_ID", 0))
        val step = Robolectric.buildActivity(JoinChallengeActivity::class.java, join).setup().get()
        runMain { "Save and continue" in screenTexts(step.window.decorView) }
    }
}
