package theme

import androidx.compose.ui.text.font.FontFamily

/** The app's font families by role, as the onboarding screens name them. */
object AppFonts {
    /** The primary (heading) family: the same as [PrimaryFontFamily]. */
    val Primary: FontFamily = PrimaryFontFamily
}

/** The Asap family (body text), under the name the onboarding screens use. */
val asapFontFamily: FontFamily = app.theme.AppTypography.asapFontFamily
