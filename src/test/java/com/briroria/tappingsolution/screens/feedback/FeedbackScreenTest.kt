/*
 * Opens FeedbackActivity the way the player does, through FeedbackActivity.start from a host
 * activity, then builds it from the intent Robolectric recorded. It checks that the heading takes
 * the theme colour. It then checks that sending blank text shows an error and stores nothing.
 * Finally it checks that typed text is sent with the session id, start and end stress 8 and 3, and
 * is_quick_tap 0, after which the screen finishes.
 */
package com.briroria.tappingsolution.screens.feedback

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import app.theme.AppTheme
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.SessionStressDelta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.idleMainUntil
import testsupport.nodesShowing
import testsupport.screenTexts
import testsupport.settle
import testsupport.signedInUser
import testsupport.typeInto

/** The feedback screen the player's end opens (FeedbackActivity.start) sends the text with the session's stress levels; blank text is refused on screen. */
@RunWith(AppRunner::class)
class FeedbackScreenTest {
    private val server = BackendServer.startForApp()

    @Test
    fun feedbackIsSentWithTheSessionsStressLevelsAndBlankTextIsRefused() {
        val account = signedInUser(server)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // SessionStressDelta(8, 3) supplies the start and end stress values the stored row is
        // expected to carry.
        FeedbackActivity.start(host, Session(sessionId = 31, sessionName = "Letting Go of Stress", sessionStressDelta = SessionStressDelta(8, 3)))
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val root = feedback.window.decorView
        settle()
        assertTrue(screenTexts(root).toString(), screenTexts(root).containsAll(listOf("How was your session?", "Letting Go of Stress")))
        // On the lambda's container the texts take the theme's colour (without it, Compose's default black).
        val layout = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the text's layout, whose style holds the colour
        // actually applied.
        nodesShowing(root, "How was your session?").first().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        assertEquals(AppTheme.darkColorScheme.onBackground, layout.single().layoutInput.style.color)

        clickText(root, "Send feedback")
        settle()
        assertTrue(screenTexts(root).toString(), "Please write your feedback first." in screenTexts(root))
        // Nothing is stored for the account, so the blank text is refused before any request.
        assertNull(server.store.feedback[account.id])

        typeInto(root, 0, "It helped a lot")
        clickText(root, "Send feedback")
        // The activity finishes after a successful send, so isFinishing marks when the row can be
        // read.
        idleMainUntil { feedback.isFinishing }
        val row = server.store.feedback[account.id]!!.single()
        assertEquals(listOf(31, 8, 3, "It helped a lot", 0), listOf(row["session_id"], row["start_stress"], row["end_stress"], row["feedback_text"], row["is_quick_tap"]))
    }
}
