package theme

import androidx.compose.ui.text.font.FontFamily
import app.theme.AppTypography

/** The app's font families, as the shared dialogs read them. */
object Fonts {
    /** The app's text face (Asap). */
    @JvmField val family: FontFamily = AppTypography.asapFontFamily
}
