package vk

import androidx.compose.ui.text.font.FontFamily
import app.theme.AppTypography

/** The shrinker's name for the app theme's font holder: [a] is the body font family (Asap). */
object l_2 {
    @JvmField val a: FontFamily = AppTypography.asapFontFamily
}
