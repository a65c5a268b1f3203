/*
 * Turns a shrunk argument list and an Int mask into a TextStyle, reading one mask bit per
 * parameter to choose between the passed value and a default. `create` builds a new style, where a
 * set bit gives that parameter's Unspecified or null default. `a` copies an existing style, where
 * a set bit keeps that style's current value. Only bits 0, 1, 2, 3, 5, 7, 11, 12, 15, 16, 17 and
 * 21 are read, and all other mask bits have no effect. Color arguments arrive as Long and are read
 * as Color's packed ULong value. Size arguments are read as TextUnit's packed form, and alignment,
 * direction and line break are rebuilt from their Int values.
 */
package w1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit

/**
 * The shrinker's name for TextStyle. Its callers pass the shrunk argument lists with the default
 * mask of TextStyle's full parameter list (bit n = parameter n of TextStyle(...) takes its default).
 */
object m0_2 {
    /** TextStyle.Default. */
    @JvmField val d: TextStyle = TextStyle.Default

    /**
     * Infix `and` binds tighter than `!=`, so this tests whether the single bit is set. For
     * example, with mask 6 (binary 110), dflt(1) and dflt(2) are true and dflt(0) is false.
     * `create` then keeps the passed color, gives fontSize TextUnit.Unspecified and gives
     * fontWeight null. Bits only reach 21, so the shift stays within an Int.
     */
    private fun Int.dflt(bit: Int) = this and (1 shl bit) != 0

    /**
     * TextStyle(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, background,
     * textDecoration, textAlign, textDirection, lineHeight, lineBreak) with the default mask.
     */
    @JvmStatic @JvmName("create")
    fun create(color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontFamily: FontFamily?, letterSpacing: Long, background: Long, textDecoration: TextDecoration?, textAlign: Int, textDirection: Int, lineHeight: Long, lineBreak: Int, mask: Int): TextStyle =
        TextStyle(
            color = if (mask.dflt(0)) Color.Unspecified else Color(color.toULong()),
            fontSize = if (mask.dflt(1)) TextUnit.Unspecified else TextUnit(fontSize),
            fontWeight = if (mask.dflt(2)) null else fontWeight,
            fontStyle = if (mask.dflt(3)) null else fontStyle,
            fontFamily = if (mask.dflt(5)) null else fontFamily,
            letterSpacing = if (mask.dflt(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
            background = if (mask.dflt(11)) Color.Unspecified else Color(background.toULong()),
            textDecoration = if (mask.dflt(12)) null else textDecoration,
            textAlign = if (mask.dflt(15)) TextAlign.Unspecified else TextAlign(textAlign),
            textDirection = if (mask.dflt(16)) TextDirection.Unspecified else TextDirection(textDirection),
            lineHeight = if (mask.dflt(17)) TextUnit.Unspecified else TextUnit(lineHeight),
            lineBreak = if (mask.dflt(21)) LineBreak.Unspecified else LineBreak(lineBreak)
        )

    /** style.copy(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, lineHeight, ..., lineBreak) with the default mask. */
    @JvmStatic
    fun a(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontFamily: FontFamily?, letterSpacing: Long, lineHeight: Long, textDecoration: TextDecoration?, unused: Any?, lineBreak: Int, mask: Int): TextStyle =
        style.copy(
            color = if (mask.dflt(0)) style.color else Color(color.toULong()),
            fontSize = if (mask.dflt(1)) style.fontSize else TextUnit(fontSize),
            fontWeight = if (mask.dflt(2)) style.fontWeight else fontWeight,
            fontStyle = if (mask.dflt(3)) style.fontStyle else fontStyle,
            fontFamily = if (mask.dflt(5)) style.fontFamily else fontFamily,
            letterSpacing = if (mask.dflt(7)) style.letterSpacing else TextUnit(letterSpacing),
            textDecoration = if (mask.dflt(12)) style.textDecoration else textDecoration,
            lineHeight = if (mask.dflt(17)) style.lineHeight else TextUnit(lineHeight),
            lineBreak = if (mask.dflt(21)) style.lineBreak else LineBreak(lineBreak)
        )
}
