package app.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import com.briroria.tappingsolution.ui.theme.ThemeEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The saved color mode picks the light or the dark scheme that AppTheme lays under its content. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemePreferenceTest {

    private fun backgroundFor(saved: String): Color {
        var background = Color.Unspecified
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val mode = ThemeEnum.fromString(saved)
        activity.setContent {
            AppTheme.AppThemeContent(useDarkTheme = mode == ThemeEnum.DARK) {
                background = MaterialTheme.colorScheme.background
            }
        }
        ShadowLooper.idleMainLooper()
        return background
    }

    @Test
    fun savedModePicksLightOrDarkScheme() {
        assertEquals(AppTheme.lightColorScheme.background, backgroundFor("Light"))
        assertEquals(AppTheme.darkColorScheme.background, backgroundFor("Dark"))
        assertEquals(ThemeEnum.SYSTEM, ThemeEnum.fromString("Sepia"))
    }
}
