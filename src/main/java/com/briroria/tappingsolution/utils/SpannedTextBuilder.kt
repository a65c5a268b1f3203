/*
 * Turns a string resource into styled Compose text. annotatedStringResource reads the theme's
 * primary color and the resource text from the composer, then walks the spans in start order.
 * Plain gaps are copied as they are, and each spanned range gets the matching style pushed and
 * popped around it. Text without spans comes back unstyled. fromResource supplies the current
 * composer, and withAlpha is a separate color helper.
 */
package com.briroria.tappingsolution.utils

import android.graphics.Typeface
import android.text.Annotation
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.r0_2
import androidx.compose.runtime.e0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.platform.f0_2


/**
 * Utility for converting Android string resources with embedded styling and annotations
 * into Compose-compatible [w1.g_2] instances.
 */
object SpannedTextBuilder {
    /**
     * Retrieves a string resource and converts its spans into an annotated [w1.g_2].
     *
     * - Annotations with key `tag` become string annotations, drawn in the theme color with a text decoration.
     * - Underline spans and bold, italic and bold-italic style spans keep their styling.
     */
    @JvmStatic
    fun annotatedStringResource(
        composer: androidx.compose.runtime.j_2,
        resId: Int,
    ): w1.g_2 {
        // The primary color is read once so that every tag annotation uses the same color. The
        // cast means the composer must be an e0_2.
        val primaryColor = (composer as e0_2).consume(r0_2.a).primary.value.toLong()
        // getText is used because it keeps the resource's spans, which a plain string would lose.
        val text = composer.consume(f0_2.b).resources.getText(resId, "")!!
        if (text !is Spanned) {
            return w1.g_2(text.toString())
        }
        val builder = w1.d_2()
        val spans = text.getSpans(0, text.length, Any::class.java)!!
        // The loop relies on starts increasing so that it can copy the gaps between spans, and
        // getSpans does not promise that order.
        if (spans.size > 1) {
            spans.sortBy { text.getSpanStart(it) }
        }
        var lastEnd = 0
        for (span in spans) {
            // The start is clamped to lastEnd so that no text is copied twice. For spans 0..10 and
            // 4..8, the second span starts at 10, and since its end 8 is below 10 it is skipped,
            // so a nested span loses its own style.
            val spanStart = maxOf(text.getSpanStart(span), lastEnd)
            val spanEnd = text.getSpanEnd(span)
            if (spanEnd < spanStart) continue
            // This copies the unstyled text between the previous span and this one.
            if (spanStart > lastEnd) {
                builder.append(text.subSequence(lastEnd, spanStart).toString())
            }
            if (span is Annotation) {
                if (span.key == "tag") {
                    // The span's value serves as both the annotation tag and its item.
                    builder.pushStringAnnotation(span.value, span.value)
                    val styleIndex = builder.pushStyle(
                        w1.e0_2(primaryColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, f2.k_2.b,
                            null, 61438),
                    )
                    // Popping to styleIndex in finally closes the style even if append throws. The
                    // following pop then closes the string annotation.
                    try {
                        builder.append(text.subSequence(spanStart, spanEnd).toString())
                    } finally {
                        builder.pop(styleIndex)
                    }
                    builder.pop()
                } else {
                    builder.append(text.subSequence(spanStart, spanEnd).toString())
                }
            } else if (span is UnderlineSpan) {
                builder.pushStyle(w1.e0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, f2.k_2.c, null, 61439))
                builder.append(text.subSequence(spanStart, spanEnd).toString())
                builder.pop()
            } else if (span is StyleSpan) {
                when (span.style) {
                    Typeface.BOLD -> builder.pushStyle(
                        w1.e0_2(0L, 0L, androidx.compose.ui.text.font.s_2.j, null, null, null, null, 0L, null,
                            null, null, 0L, null, null, 65531),
                    )
                    Typeface.ITALIC -> builder.pushStyle(
                        w1.e0_2(0L, 0L, null, androidx.compose.ui.text.font.o_2(1), null, null, null, 0L,
                            null, null, null, 0L, null, null, 65527),
                    )
                    Typeface.BOLD_ITALIC -> builder.pushStyle(
                        w1.e0_2(0L, 0L, androidx.compose.ui.text.font.s_2.j,
                            androidx.compose.ui.text.font.o_2(1), null, null, null, 0L, null, null, null,
                            0L, null, null, 65523),
                    )
                }
                builder.append(text.subSequence(spanStart, spanEnd).toString())
                builder.pop()
            }
            // The next span's gap and clamp are measured from this span's end.
            lastEnd = spanEnd
        }
        // This adds the text after the last span, for example the end of a sentence that follows a
        // bold word.
        if (lastEnd < text.length) {
            builder.append(text.subSequence(lastEnd, text.length).toString())
        }
        return builder.toAnnotatedString()
    }

    /** [annotatedStringResource] for composable callers, on the current composer. */
    @Composable
    fun fromResource(resId: Int): w1.g_2 = annotatedStringResource(currentComposer, resId)

    /**
     * Returns [color] with its alpha replaced by [alpha].
     */
    @JvmStatic
    fun withAlpha(
        alpha: Float,
        color: Long,
    ): Long =
        androidx.compose.ui.graphics.f0_2.b(x_2.h(color), x_2.g(color), x_2.e(color), alpha,
            androidx.compose.ui.graphics.colorspace.d_2.e)
}
