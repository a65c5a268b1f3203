/*
 * For each saved COLOR_MODE string, writes it to the app preferences and composes
 * AppThemeFromPrefs with a light system setting. It captures the background color the theme
 * supplies and compares it with the background of the light or dark scheme. Each call uses a new
 * activity, so no saved value or composition carries over between modes.
 */
package app.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import com.briroria.tappingsolution.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The color mode saved in the preferences picks the light or the dark scheme of AppTheme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemePreferenceTest {

    private fun backgroundFor(saved: String): Color {
        // Starting from Unspecified makes a composition that never ran show up as a mismatch
        // instead of passing by accident.
        var background = Color.Unspecified
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // commit stores the value before setContent composes, so the theme reads the new mode on
        // its first pass.
        AppUtils.getAppPreferences(activity).edit().putString("COLOR_MODE", saved).commit()
        activity.setContent {
            AppTheme.AppThemeFromPrefs(systemDarkTheme = false) {
                background = MaterialTheme.colorScheme.background
            }
        }
        // Runs the composition that assigns `background`; without it, the helper returns
        // Unspecified.
        ShadowLooper.idleMainLooper()
        return background
    }

    @Test
    fun savedModePicksLightOrDarkScheme() {
        assertEquals(AppTheme.lightColorScheme.background, backgroundFor("Light"))
        assertEquals(AppTheme.darkColorScheme.background, backgroundFor("Dark"))
        // "System" follows the system setting, here light.
        assertEquals(AppTheme.lightColorScheme.background, backgroundFor("System"))
    }
}
