/*
 * Creates a single-line TextView with strike-through added to its existing paint flags, ending in
 * an ellipsis once the text passes 60 dp, with font padding removed and both line spacing values
 * set to 0.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.peltedor.layout.dpToPx

internal class PriceTextViewFactory(
    val context: Context
) : Function0<TextView> {

    override fun invoke() = TextView(context).apply {
        id = View.generateViewId()
        maxLines = 1
        minLines = 1
        ellipsize = TextUtils.TruncateAt.END
        maxWidth = 60.dpToPx().toInt()
        includeFontPadding = false
        textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        setLineSpacing(0f, 0f)
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        setHorizontallyScrolling(false)
    }
}
