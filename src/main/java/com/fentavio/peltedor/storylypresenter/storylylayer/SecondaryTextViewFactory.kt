/*
 * Builds a centred AppCompatTextView on each call and applies the shared TextStyler styling. Text
 * longer than two lines is cut off with an ellipsis at the end.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import text.TextStyler

internal class SecondaryTextViewFactory(private val context: Context) : () -> Any {
    override fun invoke(): Any {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            // Because minLines and maxLines are both 2, the view always reserves two lines, even
            // for one-line text. This differs from the one-to-two line range in
            // PrimaryTextViewFactory.
            minLines = 2
            maxLines = 2
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            includeFontPadding = false
            ellipsize = TextUtils.TruncateAt.END
            setHorizontallyScrolling(false)
            TextStyler.applyStyle(this)
        }
    }
}
