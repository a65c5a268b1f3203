package theme

import androidx.compose.ui.text.font.FontFamily

/** The app's font families by role, as the onboarding screens name them. */
object AppFonts {
    /** The primary (heading) family: the same as [PrimaryFontFamily]. */
    val Primary: FontFamily = PrimaryFontFamily
}
