package app.compose.tiles

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testsupport.clickText

/** A downloaded item's row: opening the card and clearing the download report different codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaCardsTest {
    @Test
    fun cardTapAndClearReportDifferentCodes() {
        val codes = mutableListOf<Int>()
        val media = TappingMedia("session", 7, 0, "Calm", "Evening calm", "", "Ann", 0, 0, 0, null, 600, 0, true, false, false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme.AppThemeFromPrefs(systemDarkTheme = false) {
                DownloadedMediaRow(Modifier, DownloadedTappingMedia(media, 2621440.0, 100), true, false) { codes += it }
            }
        }
        ShadowLooper.idleMainLooper()
        clickText(activity.window.decorView, "Evening calm")
        clickText(activity.window.decorView, "CLEAR")
        assertEquals(listOf(1, 3), codes)
    }
}
