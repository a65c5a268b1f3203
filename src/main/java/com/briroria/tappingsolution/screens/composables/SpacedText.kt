package com.briroria.tappingsolution.screens.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/** The onboarding quiz's names for a [FontSizeRange] (smallest, largest size). */
fun TextSpacing(min: TextUnit, max: TextUnit): FontSizeRange = FontSizeRange(min, max)

/** The onboarding quiz's names for a [FontSizeRange]: lineSpacing is the smallest size, letterSpacing the largest. */
fun SpacingStyle(lineSpacing: TextUnit, letterSpacing: TextUnit): FontSizeRange = FontSizeRange(lineSpacing, letterSpacing)

/**
 * Text drawn at fontSize (or the largest size of fontSizeRange), kept within the range, stepping down by
 * its step while it overflows maxLines, never below its smallest size; drawn once the size is settled. The
 * parameters given override [style]'s.
 */
@Composable
fun SpacedText(
    text: AnnotatedString,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TextStyle.Default,
) {
    val min = TextUnit(fontSizeRange.min).value
    val max = TextUnit(fontSizeRange.max).value
    val start = if (fontSize.isSpecified) fontSize.value.coerceIn(min, max) else max
    var size by remember(text, fontSizeRange, start) { mutableStateOf(start) }
    var settled by remember(text, fontSizeRange, start) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (settled) drawContent() },
        color = color,
        fontSize = size.sp,
        fontFamily = fontFamily,
        textAlign = textAlign,
        lineHeight = lineHeight,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = style,
        onTextLayout = { result ->
            val smaller = size - TextUnit(fontSizeRange.step).value
            if (result.hasVisualOverflow && smaller >= min) size = smaller else settled = true
        },
    )
}

/** [SpacedText] for plain text, its range named spacingStyle. */
@Composable
fun SpacedText(
    text: String,
    spacingStyle: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) = SpacedText(AnnotatedString(text), spacingStyle, modifier, color, fontFamily, textAlign, fontSize, lineHeight, maxLines)

/** [SpacedText] for plain or annotated text, its range named style. */
@Composable
fun SpacedText(
    text: CharSequence,
    style: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) = SpacedText(text as? AnnotatedString ?: AnnotatedString(text.toString()), style, modifier, color, fontFamily, textAlign, fontSize, lineHeight, maxLines)
