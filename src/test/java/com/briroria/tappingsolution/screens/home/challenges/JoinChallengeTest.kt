package com.briroria.tappingsolution.screens.home.challenges

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.challenges.join.JoinChallengeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.drawn
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/** Job 29: from the detail's Join button through reminder, pledge, invite and success; the backend keeps the joined challenge. */
@RunWith(AppRunner::class)
class JoinChallengeTest {
    private val server = BackendServer.startForApp()

    @Test
    fun joiningAChallengeStoresItAndTheDetailShowsItJoined() {
        val user = signedInUser(server)
        online()
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(ChallengesDetailActivity::class.java, Intent(app, ChallengesDetailActivity::class.java).putExtra("CHALLENGE_ID", 402)).setup()
        val screen = detail.get()
        runMain { "Join the challenge" in screenTexts(drawn(screen.window.decorView)) }
        screen.requireViewById<View>(R.id.llContinue).performClick()
        val join = Robolectric.buildActivity(JoinChallengeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun texts() = screenTexts(drawn(join.window.decorView))

        // Reminder step, then the pledge, signed.
        runMain { "Save and continue" in texts() }
        join.requireViewById<View>(R.id.btnSaveContinue).performClick()
        runMain { join.findViewById<View>(R.id.edtName) != null }
        join.requireViewById<TextView>(R.id.edtName).text = "Ann Example"
        join.requireViewById<View>(R.id.btnSaveContinue).performClick()

        // Invite step: nothing is joined before the last step.
        runMain { join.findViewById<View>(R.id.llInviteFriends) != null }
        assertTrue(texts().toString(), "Step 3/3: Invite" in texts())
        assertNull(server.store.challengesOf(user.id)[402])
        join.requireViewById<View>(R.id.btnContinue).performClick()

        // Success: the backend holds the user's challenge with the signature; Done closes the flow.
        runMain { "You joined the 3-Day Sleep Reset" in texts() }
        assertEquals("Ann Example", server.store.challengesOf(user.id)[402]!!["user_signature"])
        join.requireViewById<View>(R.id.btnDone).performClick()
        assertTrue(join.isFinishing)

        // Back on the detail, it shows the joined challenge's progress.
        detail.pause().resume()
        runMain { "0 of 3 sessions completed" in screenTexts(drawn(screen.window.decorView)) }
    }
}
