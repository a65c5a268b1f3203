/*
 * Signs a fresh account in through the DI graph's UserManager2 when the test instance is built,
 * then drives the graph's ChallengeManager against the server. One test joins challenge 402,
 * fetches the lists and follows day completion until the challenge is done and can be joined
 * again. The other builds ChallengeCompleteActivity from a freshly fetched challenge. It checks
 * the texts shown for a single finished day and for the finished challenge.
 */
package com.briroria.tappingsolution.screens.home.challenges

import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserCallback
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.challenges.ChallengeManager
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.network.TappingApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.content.Intent
import org.robolectric.Robolectric
import com.briroria.tappingsolution.screens.home.challenges.completed.ChallengeCompleteActivity
import testsupport.clickText
import testsupport.screenTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil

/**
 * The challenge lists and days as the DI graph's ChallengeManager loads them from the stand-in:
 * the grid gets every challenge, the in-progress row the joined unfinished ones, the completed
 * list the finished ones; a day is done once its session is completed, in day order.
 */
@RunWith(AppRunner::class)
class ChallengeManagerTest {
    private val backend = BackendServer.startForApp()
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    /**
     * The nanoTime suffix keeps the email different for each test instance.
     */
    private val account = backend.store.createUser("Cy", "cy${System.nanoTime()}@challenges.example", "secret1", "UTC", false)

    init {
        // Signed in through the app's own user manager (the DI graph's).
        val users = app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2
        // Either callback ends the first half of the wait; a value on the token flow is what
        // confirms the sign-in.
        var done = false
        users.login(account.email, "secret1", object : UserCallback {
            override fun onSuccess(user: User) { done = true }
            override fun onError(error: Throwable) { done = true }
        })
        idleMainUntil { done && users.tokenFlow.value != null }
    }

    /**
     * These are getters, so each use asks the graph's provider again.
     */
    private val manager get() = app.componentManager().generatedComponent().challengeManagerProvider.get() as ChallengeManager
    private val api get() = app.componentManager().generatedComponent().roomProvider.get() as TappingApi

    /**
     * Returns the executed response, so callers can read its status code.
     */
    private fun join(challengeId: Int) = api.addUserChallenge(account.id, backend.store.users[account.id]!!.token, challengeId, 1, 1_700_000_000L, "")!!.execute()

    /**
     * This always completes the session within challenge 402.
     */
    private fun complete(sessionId: Int) = api.completeChallengeSession(account.id, backend.store.users[account.id]!!.token, sessionId, 402, 0)!!.execute()

    @Test
    fun listsFollowTheUsersChallenges() {
        assertEquals(200, join(402).code())
        // A second join of the same challenge is refused with 409.
        assertEquals(409, join(402).code())
        val m = manager
        m.fetchChallenges()
        // The lists fill asynchronously, so the wait covers all three values together.
        idleMainUntil { m.completedChallenges.value.size == 2 && m.challenges.value.size == 1 && m.selectedChallenge.value != null }
        assertEquals(listOf(401, 402), m.completedChallenges.value.map { it.challengeId })
        assertEquals(listOf(402), m.challenges.value.map { it.challengeId })
        assertEquals("Tap every day with 2 guided challenges.", m.selectedChallenge.value?.challengeIntroText)
        assertEquals(emptyList<Int>(), m.favoriteChallenges.value.map { it.challengeId })

        // Days 101, 105, 105: the second 105 finishes it, and it moves to the completed list.
        listOf(105, 101).forEach { assertEquals(200, complete(it).code()) }
        // Completing 105 and then 101 still marks the first two days done in day order, while the
        // third stays 0.
        val done = runBlocking { m.fetchDetailChallenge(402) }!!
        assertEquals(listOf(1, 1, 0), done.sessions!!.map { it.sessionCompleted })
        complete(105)
        // After the second completion of 105, the join's completed flag is 1.
        assertEquals(1, runBlocking { m.fetchDetailChallenge(402) }!!.userChallenge!!.completed)
        // refresh reloads the lists: the finished challenge leaves the in-progress list, and the
        // favorites list now holds it.
        m.refresh()
        idleMainUntil { m.favoriteChallenges.value.isNotEmpty() && m.challenges.value.isEmpty() }
        assertEquals(listOf(402), m.favoriteChallenges.value.map { it.challengeId })
        // Done, it can be joined again; an unknown one can't be fetched.
        assertEquals(200, join(402).code())
        // An unknown id gives null, not an exception.
        assertNull(runBlocking { m.fetchDetailChallenge(999) })
    }

    /** The completed screen, opened as the player opens it after a challenge day's session. */
    @Test
    fun completedScreenShowsTheDayOrTheWholeChallenge() {
        assertEquals(200, join(402).code())
        complete(101)
        fun open(day: Int): ChallengeCompleteActivity {
            // Each open fetches the challenge again, so the extra carries its progress at that
            // moment.
            val challenge = runBlocking { manager.fetchDetailChallenge(402) }!!
            val intent = Intent(app, ChallengeCompleteActivity::class.java)
                .putExtra("CURRENT_DAY", day).putExtra("CHALLENGE", challenge).putExtra("SHARE_IMAGE", "")
            return Robolectric.buildActivity(ChallengeCompleteActivity::class.java, intent).setup().get()
        }
        val day = open(1)
        // The full wait lets the screen set its texts before they are compared.
        idleMainUntil(2000) { false }
        // On day 1 with one of three days done, the screen shows the day message and a progress
        // line.
        assertEquals(listOf("Day 1 complete!", "3-Day Sleep Reset Challenge", "1 of 3 days done", "Done"), screenTexts(day.window.decorView))
        listOf(105, 105).forEach { complete(it) }
        val done = open(3)
        idleMainUntil(2000) { false }
        // After all three days, the screen shows the whole-challenge message and no progress line.
        assertEquals(listOf("Challenge complete!", "3-Day Sleep Reset Challenge", "Done"), screenTexts(done.window.decorView))
        clickText(done.window.decorView, "Done")
        assertTrue(done.isFinishing)
    }
}
