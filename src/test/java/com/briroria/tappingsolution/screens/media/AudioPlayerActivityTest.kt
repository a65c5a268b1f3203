package com.briroria.tappingsolution.screens.media

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.screens.home.challenges.completed.ChallengeCompleteActivity
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import com.briroria.tappingsolution.screens.feedback.FeedbackActivity
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.services.media.PlayerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import start.AppRunner
import testsupport.playUntil
import testsupport.clickText
import testsupport.drawn
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser
import java.util.concurrent.TimeUnit

/** Start on a session's details opens AudioPlayerActivity, which plays it through PlayerService; the finished play is stored and the screen closes. */
@RunWith(AppRunner::class)
class AudioPlayerActivityTest {
    private val backend = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<PlayerService>
    private var player: ActivityController<AudioPlayerActivity>? = null

    /** The device's binds of PlayerService (the screen's own and its MediaController's) reach one service. */
    private fun playerService(): PlayerService {
        service = Robolectric.buildService(PlayerService::class.java).create()
        val component = ComponentName(app, PlayerService::class.java)
        for (bind in listOf(Intent(app, PlayerService::class.java),
                Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, PlayerService::class.java.name))) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.get().onBind(bind))
        }
        return service.get()
    }

    /** The player is destroyed and the main looper drained, so Compose's dispatcher has no frame pending when Robolectric clears the looper for the next test. */
    @After
    fun release() {
        player?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        if (::service.isInitialized && service.get().mediaSession != null) service.destroy()
    }

    @Test
    fun startOnASessionsDetailsPlaysItAndTheFinishedPlayIsStored() {
        val account = signedInUser(backend)
        online()
        val session = playerService().mediaSession!!.player
        val details = Robolectric.buildActivity(SessionDetailsActivity::class.java,
            Intent(app, SessionDetailsActivity::class.java).putExtra("SESSION_ID", 102)).setup().get()
        runMain { details.binding.sessionDescriptionText.text.isNotEmpty() }
        details.binding.playButton.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, started.component?.className)
        // What the service's player does while the screen plays the session.
        val playing = mutableListOf<Boolean>()
        session.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { playing += isPlaying }
        })
        player = Robolectric.buildActivity(AudioPlayerActivity::class.java, started).setup()
        val screen = player!!.get()
        val plays = backend.store.playsOf(account.id)
        playUntil { plays.isNotEmpty() }
        assertEquals("102", session.currentMediaItem!!.mediaId)
        assertEquals(listOf(true, false), playing.take(2))
        // It went from 0 to the 5 s file's end.
        assertTrue(session.currentPosition >= 4500)
        assertTrue("Your First Round" in screenTexts(screen.window.decorView))
        assertEquals(102, plays.single()["item_id"])
        assertEquals(true, plays.single()["session_completed"])
        // The header's Feedback opens the feedback screen; played to its end (no next session), the screen closes, telling its opener.
        clickText(screen.window.decorView, "Feedback")
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        playUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("AudioPlayerActivity.SESSION_COMPLETED", false))
    }

    /** The player's buffering goes to the screen's loading state, not to its playing state. */
    @Test
    fun bufferingIsNotTakenForPlaying() {
        val media = playerService().mediaSession!!.player
        player = Robolectric.buildActivity(AudioPlayerActivity::class.java, Intent(app, AudioPlayerActivity::class.java)).setup()
        val screen = player!!.get()
        PlayerListener(screen, media).onIsLoadingChanged(true)
        assertTrue(screen.viewModel.isBufferingFlow.value)
        assertFalse(screen.viewModel.isPlayerPlaying)
    }

    /** A joined challenge's day played from its detail's play button is stored as that session done in that challenge (not the other way round). */
    @Test
    fun aChallengeDayPlayedFromTheChallengeIsStoredAsDone() {
        val account = signedInUser(backend)
        online()
        val api = (app as MyApp).componentManager().generatedComponent().roomProvider.get() as TappingApi
        api.addUserChallenge(account.id, backend.store.users[account.id]!!.token, 401, 1, 1_700_000_000L, "")!!.execute()
        playerService()
        val detail = Robolectric.buildActivity(ChallengesDetailActivity::class.java,
            Intent(app, ChallengesDetailActivity::class.java).putExtra("CHALLENGE_ID", 401)).setup().get()
        val rows = detail.requireViewById<RecyclerView>(R.id.rvChallengesDetail)
        runMain { "0 of 7 sessions completed" in screenTexts(drawn(detail.window.decorView)) && rows.childCount > 0 }
        // Day 2's row (the free "Your First Round"); day 1 has its own card above the rows.
        rows.getChildAt(0).requireViewById<View>(R.id.playImageView).performClick()

        val started = shadowOf(app).nextStartedActivity
        assertTrue(started.getBooleanExtra("from_challenges", false))
        player = Robolectric.buildActivity(AudioPlayerActivity::class.java, started).setup()
        val challenge = backend.store.challengesOf(account.id)[401]!!
        playUntil { (challenge["completed_session_ids"] as List<*>?).orEmpty().isNotEmpty() && backend.store.playsOf(account.id).isNotEmpty() }
        assertEquals(listOf(102), challenge["completed_session_ids"])
        assertEquals(102, backend.store.playsOf(account.id).single()["item_id"])
    }

    /** The last day of a challenge played to its end opens the challenge-complete screen; the stand-in keeps the day done. */
    @Test
    fun theLastChallengeDayPlayedToItsEndOpensTheCompleteScreen() {
        val account = signedInUser(backend)
        online()
        val api = (app as MyApp).componentManager().generatedComponent().roomProvider.get() as TappingApi
        val token = backend.store.users[account.id]!!.token
        api.addUserChallenge(account.id, token, 401, 1, 1_700_000_000L, "")!!.execute()
        listOf(101, 102, 103, 104, 105, 103).forEach { api.completeChallengeSession(account.id, token, it, 401, 0)!!.execute() }
        playerService()
        val detail = Robolectric.buildActivity(ChallengesDetailActivity::class.java,
            Intent(app, ChallengesDetailActivity::class.java).putExtra("CHALLENGE_ID", 401)).setup().get()
        val rows = detail.requireViewById<RecyclerView>(R.id.rvChallengesDetail)
        runMain { "6 of 7 sessions completed" in screenTexts(drawn(detail.window.decorView)) && rows.childCount == 6 }
        // Day 7's row (the last; day 1 has its own card above the rows).
        rows.getChildAt(5).requireViewById<View>(R.id.playImageView).performClick()

        player = Robolectric.buildActivity(AudioPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val done = backend.store.challengesOf(account.id)[401]!!["completed_session_ids"] as List<*>
        playUntil { shadowOf(app).peekNextStartedActivity() != null && done.size == 7 }
        val complete = shadowOf(app).nextStartedActivity
        assertEquals(ChallengeCompleteActivity::class.java.name, complete.component?.className)
        assertEquals(7, complete.getIntExtra("CURRENT_DAY", 0))
        assertTrue(player!!.get().isFinishing)
        assertEquals(listOf(101, 102, 103, 104, 105, 103, 101), done)
        val screen = Robolectric.buildActivity(ChallengeCompleteActivity::class.java, complete).setup().get()
        runMain { "Challenge complete!" in screenTexts(screen.window.decorView) }
        assertTrue("7-Day Calm Challenge" in screenTexts(screen.window.decorView))
    }
}
