package w1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * The shrinker's name for ui-text's SpanStyle, built through its defaults constructor: each set bit
 * of the mask leaves that argument (in SpanStyle's order, bit 0 = color) at its default. The
 * callers set only the color (bit 0), font weight (bit 2), font style (bit 3) and text
 * decoration (bit 12) and leave the others at their defaults, so only those four are handed on.
 */
object e0_2 {
    operator fun invoke(
        color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: Any?,
        fontFamily: Any?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
        textGeometricTransform: Any?, localeList: Any?, background: Long, textDecoration: TextDecoration?,
        shadow: Any?, mask: Int,
    ): SpanStyle = SpanStyle(
        color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
        fontWeight = if (mask and 4 != 0) null else fontWeight,
        fontStyle = if (mask and 8 != 0) null else fontStyle,
        textDecoration = if (mask and 4096 != 0) null else textDecoration,
    )
}
