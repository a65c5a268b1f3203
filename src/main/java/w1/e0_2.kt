package w1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * The shrinker's name for ui-text's SpanStyle, built through its defaults constructor: each set bit
 * of the mask leaves that argument (in SpanStyle's order, bit 0 = color) at its default. The
 * callers set only the color (bit 0), font size (1), font weight (2), font style (3), font family
 * (5), feature settings (6), letter spacing (7), background (11) and text decoration (12) and leave
 * the others at their defaults, so only those are handed on.
 */
object e0_2 {
    operator fun invoke(
        color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: Any?,
        fontFamily: Any?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
        textGeometricTransform: Any?, localeList: Any?, background: Long, textDecoration: TextDecoration?,
        shadow: Any?, mask: Int,
    ): SpanStyle = SpanStyle(
        color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
        fontSize = if (mask and 2 != 0) TextUnit.Unspecified else TextUnit(fontSize),
        fontWeight = if (mask and 4 != 0) null else fontWeight,
        fontStyle = if (mask and 8 != 0) null else fontStyle,
        fontFamily = if (mask and 32 != 0) null else fontFamily as FontFamily?,
        fontFeatureSettings = if (mask and 64 != 0) null else fontFeatureSettings,
        letterSpacing = if (mask and 128 != 0) TextUnit.Unspecified else TextUnit(letterSpacing),
        background = if (mask and 2048 != 0) Color.Unspecified else Color(background.toULong()),
        textDecoration = if (mask and 4096 != 0) null else textDecoration,
    )
}
