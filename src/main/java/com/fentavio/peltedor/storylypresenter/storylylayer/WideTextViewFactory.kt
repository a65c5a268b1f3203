/*
 * Creates a single-line TextView that ends in an ellipsis past 75 dp, wider than the 60 dp price
 * views, with no font padding, both line spacing values 0, and no strike-through flag.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.peltedor.layout.dpToPx

internal class WideTextViewFactory(
    val context: Context
) : Function0<TextView> {

    override fun invoke() = TextView(context).apply {
        id = View.generateViewId()
        maxLines = 1
        minLines = 1
        ellipsize = TextUtils.TruncateAt.END
        maxWidth = 75.dpToPx().toInt()
        textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        includeFontPadding = false
        setLineSpacing(0f, 0f)
        setHorizontallyScrolling(false)
    }
}
