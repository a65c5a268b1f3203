/*
 * Drives SeriesActivity for series 601 against BackendServer on Robolectric. The first test opens
 * the screen as search does, with one completed play stored. It checks session order, progress
 * icons, favouriting, the tutorial row, a session opening in the player, and the upgrade dialog
 * for a locked session. The second test binds the player to a PlayerService built by Robolectric
 * and plays the last unfinished session until its play is stored. It then feeds the player's
 * result back and expects the finished screen and a Series Completed event. The third test opens
 * the screen with no id and follows the error dialog until the activity finishes.
 */
package com.briroria.tappingsolution.screens.series

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.EventCapture
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.meditations.session.Session
import androidx.media3.session.MediaSessionService
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.screens.media.AudioPlayerActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.FinishedTutorialActivity
import com.briroria.tappingsolution.screens.tutorial.TutorialActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import com.briroria.tappingsolution.services.media.PlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.online
import testsupport.playUntil
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/**
 * SeriesActivity from the intent the search screen starts for a series hit lists the
 * series' sessions in order with the user's progress from their stored plays; a session opens in the player.
 */
@RunWith(AppRunner::class)
class SeriesScreenTest {
    private val backend = BackendServer.startForApp()

    @Test
    fun seriesFromSearchShowsItsSessionsInOrderWithProgress() {
        val user = signedInUser(backend)
        online()
        // Only session 102 has a completed play, so exactly one row should show as done.
        backend.store.playsOf(user.id).add(mutableMapOf<String, Any?>("item_type" to "session", "item_id" to 102,
            "seconds_meditated" to 420, "session_completed" to true, "timestamp" to 1_700_000_000L))

        // The intent the search screen starts for a series hit (SearchScreenActivity, AlgoliaObjectType.SERIES).
        val opened = Intent(RuntimeEnvironment.getApplication(), SeriesActivity::class.java)
            .putExtra("series_id", 601).putExtra("screen_view_source", ScreenViewSource.SEARCH)
        val series = Robolectric.buildActivity(SeriesActivity::class.java, opened).setup().get()
        val root = series.window.decorView
        // The wait reads a laid-out tree, so rows that appear only after layout are present when
        // checked.
        idleMainUntil { "Quick Stress Relief" in screenTexts(laidOut(root)) }
        // filter keeps the on-screen order, so the equality below checks the order of the rows and
        // not just that they exist.
        val texts = screenTexts(root)
        assertEquals(listOf("Your First Round", "Intro to Tapping", "Quick Stress Relief"),
            texts.filter { it in setOf("Intro to Tapping", "Your First Round", "Quick Stress Relief") })
        assertTrue(texts.toString(), texts.containsAll(listOf("3-Day Calm in Three Days Series", "Guide One", "Day 1", "Day 3", "Continue Series")))
        // The first session is done (its play was completed), the others are not.
        assertEquals(listOf(R.drawable.ic_check_circle_green_white_24dp, R.drawable.ic_circle_white_outline_gray, R.drawable.ic_circle_white_outline_gray),
            views(root).filter { it.id == R.id.checkboxImageView }.map { shadowOf((it as ImageView).drawable).createdFromResId })

        // The heart marks the series a favourite at the stand-in (SeriesViewModel.toggleSeriesFavorite).
        views(root).single { it.id == R.id.favoriteButtonView }.performClick()
        // The favourite is sent asynchronously, so the test waits until the backend holds the
        // series:601 key.
        idleMainUntil { "series:601" in backend.store.favoritesOf(user.id) }
        // Compared as a set of exactly one element, so nothing else was favourited along the way.
        assertEquals(setOf("series:601"), backend.store.favoritesOf(user.id).toSet())
        // The heart's icon must switch to ic_favorite after the click.
        assertEquals(R.drawable.ic_favorite, shadowOf(views(root).single { it.id == R.id.favoriteButtonImageView }.let { (it as ImageView).drawable }).createdFromResId)
        // The "how to tap" row under the list opens the tutorial (TappingBasicsViewHolder's action).
        (views(laidOut(root)).single { it.id == R.id.tapHereTextView }.parent as View).performClick()
        assertEquals(TutorialActivity::class.java.name, shadowOf(series).nextStartedActivity.component?.className)
        // Tapping a session row opens that session in the player (SeriesAdapter's onSessionClick).
        views(root).first { it.id == R.id.sessionNameTextView && (it as android.widget.TextView).text == "Your First Round" }.performClick()
        val player = shadowOf(series).nextStartedActivityForResult.intent
        // The player intent must carry session 102 as its Session extra, and 601 as
        // USER_SERIES_ID.
        assertEquals(listOf(AudioPlayerActivity::class.java.name, 102, 601), listOf(player.component?.className,
            (player.extras?.get("session") as Session).sessionId, player.getIntExtra("USER_SERIES_ID", 0)))
        // Pops the same start from the plain started list, so the null check below sees only
        // starts caused by the next tap.
        shadowOf(series).nextStartedActivity
        // A locked session asks a free user to upgrade; the dialog's button checks the trial and offers it.
        views(root).first { it.id == R.id.sessionNameTextView && (it as android.widget.TextView).text == "Quick Stress Relief" }.performClick()
        // A locked session starts no activity and shows a dialog instead.
        assertEquals(null, shadowOf(series).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.upgradeButton)!!.performClick()
        var offer: Intent? = null
        // The trial check does not finish within the click, so the test waits for the started
        // intent.
        idleMainUntil { shadowOf(series).nextStartedActivity?.also { offer = it } != null }
        assertEquals(TriggeredFreeTrialUpgradeActivity::class.java.name, offer!!.component?.className)
    }

    /** The last session played to its end from the series: the player marks it done in the user's series and tells the series, which opens the finished screen. */
    @Test
    fun theLastSessionPlayedToItsEndOpensTheFinishedScreen() {
        val app = RuntimeEnvironment.getApplication()
        val user = signedInUser(backend)
        online()
        // Sessions 102 and 103 are already done, which leaves 101 as the one whose completion
        // finishes the series.
        for (id in listOf(102, 103)) backend.store.playsOf(user.id).add(mutableMapOf<String, Any?>("item_type" to "session",
            "item_id" to id, "seconds_meditated" to 420, "session_completed" to true, "timestamp" to 1_700_000_000L))
        val service = Robolectric.buildService(PlayerService::class.java).create()
        // Both the plain service intent and the MediaSessionService interface intent are mapped to
        // the same binder, so the player binds to this service whichever intent it uses.
        for (bind in listOf(Intent(app, PlayerService::class.java),
                Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, PlayerService::class.java.name))) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, PlayerService::class.java), service.get().onBind(bind))
        }
        val controller = Robolectric.buildActivity(SeriesActivity::class.java, Intent(app, SeriesActivity::class.java).putExtra("series_id", 601)).setup()
        val series = controller.get()
        // The capture goes on the view model's own Amplitude client, the one that sends the Series
        // Completed event.
        val capture = EventCapture().also { series.viewModel.amplitudeAnalyticsManager.amplitude.add(it) }
        val root = series.window.decorView
        idleMainUntil { "Intro to Tapping" in screenTexts(laidOut(root)) }
        views(root).first { it.id == R.id.sessionNameTextView && (it as android.widget.TextView).text == "Intro to Tapping" }.performClick()
        val started = shadowOf(series).nextStartedActivityForResult
        shadowOf(series).nextStartedActivity
        // Built from the exact intent the series started, so the player gets the session and
        // series extras.
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, started.intent).setup()
        // The player keys the session done under the user's series (601, from the series' intent) once its play is stored.
        val preferences = (RuntimeEnvironment.getApplication() as MyApp).componentManager().generatedComponent().provideSettingsManager()
        // 3 plays means the two seeded plays plus the one this play stored. The preference must
        // also mark 101 done under series 601.
        playUntil { preferences.isSessionCompletedInSeries(601, 101) && backend.store.playsOf(user.id).size == 3 }
        assertEquals(3, backend.store.playsOf(user.id).size)
        // Back finishes the player. The activity is stopped and the service destroyed before its
        // result is read.
        player.get().onBackPressedDispatcher.onBackPressed()
        runMain { player.get().isFinishing }
        player.pause().stop()
        service.destroy()
        assertTrue(preferences.isSessionCompletedInSeries(601, 101))
        // The player's own result intent is handed back to the series as the answer to its
        // request.
        shadowOf(series).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(player.get()).resultIntent)
        // The series reloads on resume, and the reload is what decides to open the finished
        // screen.
        controller.pause().resume()
        var next: Intent? = null
        idleMainUntil { shadowOf(series).nextStartedActivity?.also { next = it } != null }
        assertEquals(FinishedTutorialActivity::class.java.name, next!!.component!!.className)
        // The completion event carries the series title as its Series Name.
        assertEquals("Calm in Three Days", capture.next("Series Completed")?.eventProperties?.get("Series Name"))
    }

    @Test
    fun seriesWithoutAnIdFailsWithADialogThatClosesIt() {
        signedInUser(backend)
        val series = Robolectric.buildActivity(SeriesActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SeriesActivity::class.java)).setup().get()
        // The not-found dialog is shown, then replaced once onResume's fetch of id 0 fails at the stand-in.
        idleMainUntil { message() == "The series could not be loaded. Please try again." }
        // The latest dialog is the one whose message matched, and its positive button is expected
        // to close the screen.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleMainUntil { series.isFinishing }
        assertTrue(series.isFinishing)
    }

    /**
     * Safe calls make this null when no dialog has been shown yet, so the wait above can poll it.
     */
    private fun message() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog?)
        ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    private fun laidOut(root: View): View {
        // Measures the whole tree at exactly 1080 by 4000 pixels and lays it out at that size, so
        // the list creates its rows without a real display.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return root
    }

    /**
     * Flattens the tree in pre-order, root first, so the first() lookups return the earliest
     * matching view on screen.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
