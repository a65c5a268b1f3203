package jf

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/** The shrinker's name for FontFamilyKt. */
object c_2 {
    /** FontFamily(*fonts). */
    @JvmStatic
    fun a(vararg fonts: Font): FontFamily = FontFamily(*fonts)
}
