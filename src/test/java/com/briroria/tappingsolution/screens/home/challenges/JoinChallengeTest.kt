package com.briroria.tappingsolution.screens.home.challenges

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.challenges.join.JoinChallengeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.backend.BackendServer
import start.AppRunner
import testsupport.drawn
import testsupport.idleMainUntil
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/** From the detail's Join button through reminder, pledge, invite and success; the backend keeps the joined challenge. */
@RunWith(AppRunner::class)
class JoinChallengeTest {
    private val server = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication() as MyApp

    /**
     * Starts the details screen the way a launching intent would, with the id as an Int extra;
     * setup() takes it through creation to a resumed, visible state.
     */
    private fun detail(): ActivityController<ChallengesDetailActivity> =
        Robolectric.buildActivity(ChallengesDetailActivity::class.java, Intent(app, ChallengesDetailActivity::class.java).putExtra("CHALLENGE_ID", 402)).setup()

    /** Join, the reminder's Save and continue, the pledge signed: the flow stands on its invite step. */
    private fun joinUpToInvite(screen: ChallengesDetailActivity): JoinChallengeActivity {
        // The button text appears only once the challenge details have loaded from the backend, so
        // the click waits for it.
        runMain { "Join the challenge" in screenTexts(drawn(screen.window.decorView)) }
        screen.requireViewById<View>(R.id.llContinue).performClick()
        // The click only records the started intent, so the test builds JoinChallengeActivity from
        // that intent itself.
        val join = Robolectric.buildActivity(JoinChallengeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        runMain { join.findViewById<View>(R.id.alarmSwitch) != null }
        // Both the reminder and the pledge steps use btnSaveContinue; this first click moves from
        // the reminder (alarmSwitch) to the pledge (edtName).
        join.requireViewById<View>(R.id.btnSaveContinue).performClick()
        runMain { join.findViewById<View>(R.id.edtName) != null }
        // The typed name is the signature that the backend later holds as user_signature.
        join.requireViewById<TextView>(R.id.edtName).text = "Ann Example"
        join.requireViewById<View>(R.id.btnSaveContinue).performClick()
        runMain { join.findViewById<View>(R.id.llInviteFriends) != null }
        return join
    }

    private fun texts(join: JoinChallengeActivity) = screenTexts(drawn(join.window.decorView))

    @Test
    fun joiningAChallengeStoresItAndTheDetailShowsItJoined() {
        val user = signedInUser(server)
        online()
        val detail = detail()
        val join = joinUpToInvite(detail.get())

        // Invite step: the row hands the challenge's link to the share sheet; nothing is joined yet.
        assertTrue(texts(join).toString(), "Step 3/3: Invite" in texts(join))
        // The invite row starts a share chooser; its EXTRA_INTENT carries the challenge title and
        // its link under the server root.
        join.requireViewById<View>(R.id.llInviteFriends).performClick()
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("3-Day Sleep Reset Challenge\n${server.root()}/challenges/402", shared.getStringExtra(Intent.EXTRA_TEXT))
        // Sharing sends nothing to the backend; the join goes out only from the next click.
        assertNull(server.store.challengesOf(user.id)[402])
        join.requireViewById<View>(R.id.btnContinue).performClick()

        // Success: the backend holds the user's challenge with the signature; Done closes the flow.
        runMain { "You joined the 3-Day Sleep Reset Challenge" in texts(join) }
        assertEquals("Ann Example", server.store.challengesOf(user.id)[402]!!["user_signature"])
        join.requireViewById<View>(R.id.btnDone).performClick()
        assertTrue(join.isFinishing)

        // Back on the detail, it shows the joined challenge's progress.
        detail.pause().resume()
        // Pausing and resuming makes the details screen refresh, and it now shows the joined
        // challenge's progress.
        runMain { "0 of 3 sessions completed" in screenTexts(drawn(detail.get().window.decorView)) }
    }

    @Test
    fun joiningAChallengeAlreadyJoinedElsewhereSaysItFailed() {
        val user = signedInUser(server)
        online()
        val screen = detail().get()
        val join = joinUpToInvite(screen)
        // Joined meanwhile (another device): the backend refuses the second join and keeps the first.
        val api = app.componentManager().generatedComponent().roomProvider.get() as TappingApi
        // Calling the API from the DI graph joins challenge 402 directly with the signature
        // "First", as another device would, so the flow's own join below finds it taken.
        api.addUserChallenge(user.id, server.store.users[user.id]!!.token, 402, 0, 0L, "First")!!.execute()
        // Skipping the invite also sends the join.
        join.requireViewById<View>(R.id.txtSkipNow).performClick()
        runMain { "Could not join the challenge. Try again later." in texts(join) }
        // After a failed join, Done stays disabled, so the flow cannot be closed as if it had
        // succeeded.
        assertFalse(join.requireViewById<View>(R.id.btnDone).isEnabled)
        assertEquals("First", server.store.challengesOf(user.id)[402]!!["user_signature"])
    }

    @Test
    fun joiningWhileOfflineIsSentOnceTheNetworkIsBack() {
        val user = signedInUser(server)
        online()
        val join = joinUpToInvite(detail().get())
        // The connection drops before the last step: the join waits instead of being sent.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Empty network capabilities make the active network look unconnected to the app.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        join.requireViewById<View>(R.id.btnContinue).performClick()
        // Gives a join a bounded wait to reach the backend; the next line proves none arrived.
        idleMainUntil(2_000) { server.store.challengesOf(user.id)[402] != null }
        assertNull(server.store.challengesOf(user.id)[402])

        // Back online, the join is sent once and stored.
        online()
        // Each registered network callback is told that the capabilities changed, which is what
        // releases the waiting join.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, cm.getNetworkCapabilities(cm.activeNetwork)!!) }
        runMain { "You joined the 3-Day Sleep Reset Challenge" in texts(join) }
        assertTrue(texts(join).toString(), "You joined the 3-Day Sleep Reset Challenge" in texts(join))
        assertEquals("Ann Example", server.store.challengesOf(user.id)[402]!!["user_signature"])
    }
}
