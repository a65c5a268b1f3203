package theme

import androidx.compose.ui.text.font.FontFamily
import app.theme.AppTypography

/** The app's text font: the Asap family the typography is built on. */
val appFontFamily: FontFamily = AppTypography.asapFontFamily
