package app.compose.textfield

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/** The material (M2) [Typography] built from a default font family and a body1 style. */
object TextFieldStyle {
    /** Typography(defaultFontFamily, body1 = body1); the caller's mask marks the others as defaults. */
    @JvmStatic
    fun create(defaultFontFamily: FontFamily, body1: TextStyle, mask: Int): Typography =
        Typography(defaultFontFamily = defaultFontFamily, body1 = body1)
}
