/*
 * Exercises the challenge detail screen opened with only a CHALLENGE_ID extra. Each test first
 * sets backend state through the DI graph's TappingApi (joining a challenge, completing sessions),
 * then builds the screen and waits with runMain until the loaded data is drawn. The Edit dialog's
 * entries start JoinChallengeActivity at different steps. Each started intent is built into a real
 * activity, so the step's controls can be used and the result read back from the server store.
 * Other tests cover removing a joined challenge and the join prompt for one not joined.
 */
package com.briroria.tappingsolution.screens.home.challenges

import android.content.Intent
import android.view.View
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.widget.CompoundButton
import android.widget.TextView
import com.briroria.tappingsolution.screens.home.challenges.join.JoinChallengeActivity
import standin.backend.BackendServer
import start.AppRunner
import testsupport.drawn
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/** The detail screen opened by id (as search and links open it) for a joined challenge: progress and done days. */
@RunWith(AppRunner::class)
class ChallengeDetailScreenTest {
    private val server = BackendServer.startForApp()

    @Test
    fun joinedChallengeShowsItsProgressAndDoneDays() {
        val user = signedInUser(server)
        online()
        val app = RuntimeEnvironment.getApplication() as MyApp
        // The provider named roomProvider yields the TappingApi, whose calls reach the server
        // directly, without the screen.
        val api = app.componentManager().generatedComponent().roomProvider.get() as TappingApi
        val token = server.store.users[user.id]!!.token
        // Joins challenge 402 for the user; status 200 confirms the join before any session is
        // completed.
        assertEquals(200, api.addUserChallenge(user.id, token, 402, 1, 1_700_000_000L, "")!!.execute().code())
        // Completes sessions 101 and 105 of challenge 402, which the screen then reports as 2 of
        // 3.
        listOf(101, 105).forEach { api.completeChallengeSession(user.id, token, it, 402, 0)!!.execute() }

        val intent = Intent(app, ChallengesDetailActivity::class.java).putExtra("CHALLENGE_ID", 402)
        val screen = Robolectric.buildActivity(ChallengesDetailActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        runMain { "2 of 3 sessions completed" in screenTexts(drawn(root)) }
        // Day 2 (the first row) is done, day 3 is not.
        val rows = screen.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvChallengesDetail)
        // Takes one completed-icon visibility per bound row; the check expects exactly two bound
        // rows.
        val done = (0 until rows.childCount).map { rows.getChildAt(it).requireViewById<View>(R.id.completedIcon).visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE), done)

        // Read more shows the full description in place of the short one, and back.
        screen.requireViewById<View>(R.id.txtReadMore).performClick()
        assertTrue(screenTexts(root).contains("Read less"))
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.txtChallengeDescFull).visibility)

        // The challenge's reminder: Edit, Edit reminders opens the join flow's reminder step; switched on and saved, the backend keeps it.
        screen.requireViewById<View>(R.id.llEdit).performClick()
        // The Edit menu is the latest dialog shown, so its entries are looked up on it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtEditReminders)!!.performClick()
        val step = shadowOf(app).nextStartedActivity
        assertEquals(JoinChallengeActivity::class.java.name, step.component?.className)
        // The started intent is built into an activity so that the reminder step's views can be
        // used.
        val join = Robolectric.buildActivity(JoinChallengeActivity::class.java, step).setup().get()
        runMain { join.findViewById<View>(R.id.alarmSwitch) != null }
        join.requireViewById<CompoundButton>(R.id.alarmSwitch).isChecked = true
        assertEquals("Save", join.requireViewById<TextView>(R.id.btnSaveContinue).text.toString())
        join.requireViewById<View>(R.id.btnSaveContinue).performClick()
        // Saving goes to the server, so the test waits for the step to close before reading the
        // stored flag.
        runMain { join.isFinishing }
        // The server stores set_reminder as 1 once the switch was on.
        assertEquals(1, server.store.challengesOf(user.id)[402]!!["set_reminder"])

        // The pledge: an empty signature is refused, a signed one is stored.
        screen.requireViewById<View>(R.id.llEdit).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtEditPledge)!!.performClick()
        val pledge = Robolectric.buildActivity(JoinChallengeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        runMain { pledge.findViewById<View>(R.id.edtName) != null }
        // The pledge line carries the user's name and the challenge title. The message argument
        // prints every screen text if the check fails.
        assertTrue(screenTexts(pledge.window.decorView).toString(), "I, Ann, commit to the 3-Day Sleep Reset Tapping Challenge." in screenTexts(pledge.window.decorView))
        pledge.requireViewById<View>(R.id.btnSaveContinue).performClick()
        // Saving with an empty name shows a toast and stores nothing; the step stays open for the
        // signed attempt.
        assertEquals("Please sign your pledge", ShadowToast.getTextOfLatestToast())
        pledge.requireViewById<TextView>(R.id.edtName).text = "Ann Example"
        pledge.requireViewById<View>(R.id.btnSaveContinue).performClick()
        runMain { pledge.isFinishing }
        assertEquals("Ann Example", server.store.challengesOf(user.id)[402]!!["user_signature"])

        // Invite friends opens the invite step alone (page 3): its button reads Done and closes the flow.
        screen.requireViewById<View>(R.id.llEdit).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtInviteFriends)!!.performClick()
        val invite = Robolectric.buildActivity(JoinChallengeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        runMain { invite.findViewById<View>(R.id.btnContinue) != null }
        // Opened at the invite step alone, the continue button reads Done, and its click finishes
        // the activity without any wait.
        assertEquals("Done", invite.requireViewById<TextView>(R.id.btnContinue).text.toString())
        invite.requireViewById<View>(R.id.btnContinue).performClick()
        assertTrue(invite.isFinishing)
    }

    @Test
    fun removeChallengeLeavesItOnTheBackend() {
        val user = signedInUser(server)
        online()
        val app = RuntimeEnvironment.getApplication() as MyApp
        val api = app.componentManager().generatedComponent().roomProvider.get() as TappingApi
        api.addUserChallenge(user.id, server.store.users[user.id]!!.token, 402, 1, 1_700_000_000L, "")!!.execute()
        val intent = Intent(app, ChallengesDetailActivity::class.java).putExtra("CHALLENGE_ID", 402)
        val screen = Robolectric.buildActivity(ChallengesDetailActivity::class.java, intent).setup().get()
        // Removal acts on the user's join, so the test waits until that join has loaded.
        runMain { screen.challenge?.userChallenge != null }
        // Edit, Remove challenge: the backend drops the user's challenge and the screen closes.
        screen.requireViewById<View>(R.id.llEdit).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtRemoveChallenge)!!.performClick()
        runMain { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // The server store no longer has an entry for challenge 402.
        assertEquals(null, server.store.challengesOf(user.id)[402])
    }

    @Test
    fun notJoinedDayRowOffersToJoin() {
        signedInUser(server)
        online()
        val app = RuntimeEnvironment.getApplication() as MyApp
        val intent = Intent(app, ChallengesDetailActivity::class.java).putExtra("CHALLENGE_ID", 401)
        val screen = Robolectric.buildActivity(ChallengesDetailActivity::class.java, intent).setup().get()
        val rows = screen.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvChallengesDetail)
        // Rows bind only after the challenge loads, and the first row is the one clicked below.
        runMain { rows.childCount > 0 }
        // A free day of a challenge not joined asks to join first: Cancel closes the dialog, Join opens the join flow.
        rows.getChildAt(0).requireViewById<View>(R.id.rowConstraintLayout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.txtCancel)!!.performClick()
        // Cancel dismisses the dialog, and clicking the row again brings up a fresh one.
        assertTrue(!dialog.isShowing)
        rows.getChildAt(0).requireViewById<View>(R.id.rowConstraintLayout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnJoin)!!.performClick()
        val join = shadowOf(app).nextStartedActivity
        assertEquals(JoinChallengeActivity::class.java.name, join.component?.className)
        // The join flow receives the challenge id under CHAL_ID; 0 is only the default for a
        // missing extra.
        assertEquals(401, join.getIntExtra("CHAL_ID", 0))
    }
}
