/*
 * Text span that switches a TextPaint between fill and stroke drawing based on a PaintStyle. A
 * stroke style also copies its width and miter. Its integer join and cap values are mapped to
 * Paint's enums by ordinal, with MITER and BUTT as fallbacks. The path effect is cleared. A null
 * paint is left untouched.
 */
package app.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawing.FillStyle
import drawing.PaintStyle
import drawing.StrokeStyle

class StrokeStyleSpan(val style: PaintStyle): CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            when (style) {
                FillStyle -> {
                    paint.style = Paint.Style.FILL
                }

                is StrokeStyle -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = style.width
                    paint.strokeMiter = style.miter
                    // Join values follow Paint.Join's ordinal order: 0 is MITER, 1 is ROUND and 2
                    // is BEVEL. Any other value, such as 7, falls back to MITER.
                    paint.strokeJoin = when (style.join) {
                        Paint.Join.MITER.ordinal -> Paint.Join.MITER
                        Paint.Join.ROUND.ordinal -> Paint.Join.ROUND
                        Paint.Join.BEVEL.ordinal -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    // Cap values follow Paint.Cap's ordinal order: 0 is BUTT, 1 is ROUND and 2 is
                    // SQUARE. Anything else becomes BUTT.
                    paint.strokeCap = when (style.cap) {
                        Paint.Cap.BUTT.ordinal -> Paint.Cap.BUTT
                        Paint.Cap.ROUND.ordinal -> Paint.Cap.ROUND
                        Paint.Cap.SQUARE.ordinal -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    paint.pathEffect = null
                }
            }
        }
    }
}
