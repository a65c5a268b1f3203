package spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Measures and draws its text in [typeface] with [style] (Typeface.BOLD, …) applied. */
class CustomTypefaceSpan(private val typeface: Typeface, private val style: Int) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        paint.typeface = Typeface.create(typeface, style)
    }
}
