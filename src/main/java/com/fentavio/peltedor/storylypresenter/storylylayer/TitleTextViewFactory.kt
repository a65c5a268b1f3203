/*
 * Creates a title TextView of one or two lines, start-aligned and ellipsized at the end, between
 * 30 and 145 dp wide, while minHeight 20 is raw pixels. TextStyler.applyStyle runs last, so any
 * setting it makes replaces the ones above.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import layout.dpToPx
import text.TextStyler

internal class TitleTextViewFactory(val context: Context) : Function0<TextView> {

    override fun invoke() = TextView(context).apply {
        id = View.generateViewId()
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 2
        minLines = 1
        minHeight = 20
        minWidth = dpToPx(30).toInt()
        maxWidth = dpToPx(145).toInt()
        setHorizontallyScrolling(false)
        gravity = Gravity.START
        textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        TextStyler.applyStyle(this)
    }

}
