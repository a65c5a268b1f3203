package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

// The landing experiment's and the new welcome's theme names (written from their calls), each
// handing on to the app's theme, palette and fonts.

/** The steps' button fill: [ButtonBrush], as a value (OnboardingStep2). */
val buttonGradient: Brush = ButtonBrush

/** The fourth step's Continue fill: the palette's green button gradient. */
val SecondaryColorLanding: Brush = app.theme.AppColors.buttonGradient

/** The first step's fonts and its log-in link's style. */
object AppTypography {
    fun defaultFontFamily(): FontFamily = appFontFamily

    fun linkTextStyle(): TextStyle = PromptTextStyle
}

/** The new welcome's theme: the app theme in the saved light/dark mode ([AppThemeFromPrefs]). */
@Composable
fun AppTheme(content: @Composable () -> Unit) = AppThemeFromPrefs(content = content)
