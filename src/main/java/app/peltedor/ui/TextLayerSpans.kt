package app.peltedor.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import com.fentavio.peltedor.config.styling.c_2 as TextDecoration
import com.fentavio.peltedor.data.PeltedorRichTextLayer

/** Text of a text layer's piece with the layer's decoration (underline, strike-through, both) over all of it. */
internal object TextLayerSpans {
    fun f(text: String, layer: PeltedorRichTextLayer?): SpannableString {
        val spannable = SpannableString(text)
        val decoration = layer?.decoration
        if (decoration == TextDecoration.UNDERLINE || decoration == TextDecoration.UNDERLINE_AND_STRIKE_THROUGH) {
            spannable.setSpan(UnderlineSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (decoration == TextDecoration.STRIKE_THROUGH || decoration == TextDecoration.UNDERLINE_AND_STRIKE_THROUGH) {
            spannable.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /** A background of the colour with rounded corners of the radius (px), for the view's own use. */
    fun createRoundedDrawable(view: android.view.View, color: Int, radius: Float) =
        android.graphics.drawable.GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
        }
}
