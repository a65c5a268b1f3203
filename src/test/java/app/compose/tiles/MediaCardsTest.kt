/*
 * Renders the tiles in a bare ComponentActivity under the app theme and drives them through the
 * view tree, the way a user would. The first test taps a downloaded row's title and then its CLEAR
 * label, and records each code the row reports. The second test composes a card-deck item whose
 * modifier carries a content description. It then looks for a node with that description while the
 * choreographer is paused, so frames advance only as the looper clock is moved.
 */
package app.compose.tiles

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.AppTheme
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import testsupport.clickText
import testsupport.nodesShowing

/** A downloaded item's row: opening the card and clearing the download report different codes; a card deck item keeps the caller's modifier. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaCardsTest {
    @Test
    fun cardTapAndClearReportDifferentCodes() {
        // Codes are appended in the order they arrive, so the final check tests the order as well
        // as the values.
        val codes = mutableListOf<Int>()
        val media = TappingMedia("session", 7, 0, "Calm", "Evening calm", "", "Ann", 0, 0, 0, null, 600, 0, true, false, false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme.AppThemeFromPrefs(systemDarkTheme = false) {
                DownloadedMediaRow(Modifier, DownloadedTappingMedia(media, 2621440.0, 100), true, false) { codes += it }
            }
        }
        // Runs the first composition and layout before any click; without this, clickText would
        // have no drawn nodes to find.
        ShadowLooper.idleMainLooper()
        clickText(activity.window.decorView, "Evening calm")
        clickText(activity.window.decorView, "CLEAR")
        // The title tap must report 1 before CLEAR reports 3, and any extra callback makes the
        // list longer and fails the check.
        assertEquals(listOf(1, 3), codes)
    }

    @Test
    fun cardDeckItemKeepsCallersModifier() {
        val media = TappingMedia("card", 7, 3, "Calm", "Evening card", "", "Ann", 0, 0, 0, null, 0, 0, true, false, false)
        // The tile's spinner runs without end, so frames run only as the clock is moved.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            AppTheme.AppThemeFromPrefs(systemDarkTheme = false) {
                MediaItem(Modifier.semantics { contentDescription = "Deck item" }, media, false) {}
            }
        }
        // Moving the clock 50 ms lets a few frames run, so the item is composed even though the
        // choreographer is paused.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val shown = nodesShowing(controller.get().window.decorView, "Deck item").isNotEmpty()
        // `shown` is read before teardown and asserted after it, so the activity and its endless
        // spinner are destroyed whether or not the node was found.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(shown)
    }
}
