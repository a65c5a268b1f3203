package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * A SpanStyle built the way the decompiled Java builds one: SpanStyle's parameters in order
 * (color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
 * letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration,
 * shadow), colours and sizes packed, and a mask whose bit n leaves parameter n at its default.
 */
class SpanStyleSpec(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: FontFamily?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?,
    background: Long, textDecoration: Any?, shadow: Any?, mask: Int,
) {
    /** The SpanStyle these values make. */
    val style: SpanStyle = run {
        val d = { bit: Int -> mask and (1 shl bit) != 0 }
        SpanStyle(
            color = if (d(0)) Color.Unspecified else Color(color.toULong()),
            fontSize = if (d(1)) TextUnit.Unspecified else TextUnit(fontSize),
            fontWeight = if (d(2)) null else fontWeight,
            fontFamily = if (d(5)) null else fontFamily,
            fontFeatureSettings = if (d(6)) null else fontFeatureSettings,
            letterSpacing = if (d(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
            background = if (d(11)) Color.Unspecified else Color(background.toULong()),
        )
    }
}
