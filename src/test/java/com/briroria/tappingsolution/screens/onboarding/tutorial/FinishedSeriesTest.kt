/*
 * Covers the end of a series. Completed plays are stored for sessions 101, 102 and 103.
 * SeriesActivity is opened for series 601 as search opens it. A player result carrying the
 * completed flag, followed by a pause and resume, must make the series start
 * FinishedTutorialActivity. That exact intent then builds the finished screen. Its texts are
 * checked, its share button must start a chooser whose text begins with the series title, and its
 * close icon finishes it.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.screens.series.SeriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.online
import testsupport.screenTexts
import testsupport.signedInUser

/** The tutorial's finished screen: the player reports the series' last session done, the series opens FinishedTutorialActivity, which shares it. */
@RunWith(AppRunner::class)
class FinishedSeriesTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own backend.
     */
    private val backend = BackendServer.startForApp()

    @Test
    fun lastSessionOfASeriesOpensTheFinishedScreenWhichSharesIt() {
        val user = signedInUser(backend)
        online()
        // All three plays are marked completed, so the stored progress already covers every
        // session of the series.
        for (id in listOf(101, 102, 103)) backend.store.playsOf(user.id).add(mutableMapOf<String, Any?>("item_type" to "session",
            "item_id" to id, "seconds_meditated" to 420, "session_completed" to true, "timestamp" to 1_700_000_000L))
        val opened = Intent(RuntimeEnvironment.getApplication(), SeriesActivity::class.java)
            .putExtra("series_id", 601).putExtra("screen_view_source", ScreenViewSource.SEARCH)
        val controller = Robolectric.buildActivity(SeriesActivity::class.java, opened).setup()
        val series = controller.get()
        // The player comes back with its session completed; the series reloads on resume.
        series.activityResultLauncher.launch(Intent("player"))
        // Launching records a start-for-result. Taking it here gives the request that
        // receiveResult must answer.
        val player = shadowOf(series).nextStartedActivityForResult
        // Robolectric also lists that start among the plain started activities. Popping it here
        // means the wait below only sees the start that comes after the reload.
        shadowOf(series).nextStartedActivity
        shadowOf(series).receiveResult(player.intent, Activity.RESULT_OK, Intent().putExtra("AudioPlayerActivity.SESSION_COMPLETED", true))
        controller.pause().resume()
        var next: Intent? = null
        // The also block keeps the first started intent in next and returns it, so a non-null
        // value ends the wait.
        idleMainUntil { shadowOf(series).nextStartedActivity?.also { next = it } != null }
        assertEquals(FinishedTutorialActivity::class.java.name, next!!.component!!.className)

        // Built from the intent the series started, so every extra the series put on it reaches
        // the finished screen.
        val finished = Robolectric.buildActivity(FinishedTutorialActivity::class.java, next).setup().get()
        val texts = screenTexts(finished.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Calm in Three Days Series Completed!", "Share your tapping success!", "Share now")))
        // Clicking letsGetStartedButton must start the share.
        finished.findViewById<Button>(R.id.letsGetStartedButton)!!.performClick()
        val share = shadowOf(finished).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real share intent under EXTRA_INTENT. That inner intent's
        // EXTRA_TEXT must begin with the series title.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Calm in Three Days"))
        finished.findViewById<View>(R.id.closeImageView)!!.performClick()
        assertTrue(finished.isFinishing)
    }
}
