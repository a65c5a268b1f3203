/*
 * Turns flat argument lists into calls of material3's Text inside the caller's composer: c for a
 * plain string and d for a TextStyleSpan. Each parameter is chosen by its bit in the defaults
 * mask, where a set bit takes Text's default and a clear bit takes the argument. Colours and text
 * units arrive as raw Long values and are rebuilt as Color and TextUnit, while overflow arrives as
 * an Int and is rebuilt as TextOverflow.
 */
package androidx.compose.material3

import androidx.compose.runtime.g_2.composed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * The shrinker's name for material3 TextKt. Callers pass every argument with the default mask of
 * Text's parameter list (bit n = parameter n takes its default).
 */
object o6_2 {
    /**
     * Bit n stands for Text's parameter n, counting text as bit 0, so bit 1 is the modifier and
     * bit 16 is the style in c; 1 shl bit keeps each test to a single bit.
     */
    private fun Int.dflt(bit: Int) = this and (1 shl bit) != 0

    /**
     * Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
     * textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout,
     * style), run with the caller's composer.
     */
    @JvmStatic @JvmName("c")
    fun c(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, d: Int) =
        composed(composer) {
            // For example, d = (1 shl 2) or (1 shl 13) = 8196 gives Color.Unspecified and maxLines
            // Int.MAX_VALUE, and every other value comes from the arguments. A null modifier,
            // onTextLayout or style falls back to its default even when its bit is clear, so
            // callers may pass null instead of setting the bit. In that case the style is read
            // from LocalTextStyle at this point in the composition.
            Text(
                text = text,
                modifier = if (d.dflt(1) || modifier == null) Modifier else modifier,
                color = if (d.dflt(2)) Color.Unspecified else Color(color.toULong()),
                fontSize = if (d.dflt(3)) TextUnit.Unspecified else TextUnit(fontSize),
                fontStyle = if (d.dflt(4)) null else fontStyle,
                fontWeight = if (d.dflt(5)) null else fontWeight,
                fontFamily = if (d.dflt(6)) null else fontFamily,
                letterSpacing = if (d.dflt(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
                textDecoration = if (d.dflt(8)) null else textDecoration,
                textAlign = if (d.dflt(9)) null else textAlign,
                lineHeight = if (d.dflt(10)) TextUnit.Unspecified else TextUnit(lineHeight),
                overflow = if (d.dflt(11)) TextOverflow.Clip else TextOverflow(overflow),
                softWrap = if (d.dflt(12)) true else softWrap,
                maxLines = if (d.dflt(13)) Int.MAX_VALUE else maxLines,
                minLines = if (d.dflt(14)) 1 else minLines,
                onTextLayout = if (d.dflt(15) || onTextLayout == null) ({}) else onTextLayout,
                style = if (d.dflt(16) || style == null) LocalTextStyle.current else style
            )
        }

    /**
     * Text(AnnotatedString, modifier, color, fontSize, fontStyle, fontWeight, fontFamily,
     * letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines, minLines,
     * inlineContent, onTextLayout, style) as the Java callers pass it (the shrinker dropped
     * textAlign, bit 9), run with the caller's composer. A given style is used.
     */
    @JvmStatic @JvmName("d")
    fun d(text: text.TextStyleSpan, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, androidx.compose.foundation.text.InlineTextContent>?, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, d: Int) =
        composed(composer) {
            // The bits keep Text's full numbering, so bit 9 for textAlign is skipped and
            // inlineContent and onTextLayout use bits 15 and 16. Only the span's text property
            // reaches Text. The style ignores the mask: a non-null style is used whatever its bit,
            // and only null falls back to LocalTextStyle.current. A null inlineContent becomes an
            // empty map.
            Text(
                text = text.text,
                modifier = if (d.dflt(1) || modifier == null) Modifier else modifier,
                color = if (d.dflt(2)) Color.Unspecified else Color(color.toULong()),
                fontSize = if (d.dflt(3)) TextUnit.Unspecified else TextUnit(fontSize),
                fontStyle = if (d.dflt(4)) null else fontStyle,
                fontWeight = if (d.dflt(5)) null else fontWeight,
                fontFamily = if (d.dflt(6)) null else fontFamily,
                letterSpacing = if (d.dflt(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
                textDecoration = if (d.dflt(8)) null else textDecoration,
                lineHeight = if (d.dflt(10)) TextUnit.Unspecified else TextUnit(lineHeight),
                overflow = if (d.dflt(11)) TextOverflow.Clip else TextOverflow(overflow),
                softWrap = if (d.dflt(12)) true else softWrap,
                maxLines = if (d.dflt(13)) Int.MAX_VALUE else maxLines,
                minLines = if (d.dflt(14)) 1 else minLines,
                inlineContent = if (d.dflt(15) || inlineContent == null) emptyMap() else inlineContent,
                onTextLayout = if (d.dflt(16) || onTextLayout == null) ({}) else onTextLayout,
                style = style ?: LocalTextStyle.current
            )
        }
}
