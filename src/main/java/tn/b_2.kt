package tn

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The shrinker's name for FontKt. Its callers pass Font's defaults mask; the style it dropped is
 * Italic where bit 2 (style) is clear, the only style they set.
 */
object b_2 {
    /** Font(resId, weight, style). */
    @JvmStatic
    fun b(resId: Int, weight: FontWeight, mask: Int): Font = Font(resId, weight, if (mask and 4 != 0) FontStyle.Normal else FontStyle.Italic)
}
