/*
 * Creates a new text view on each call with a fresh id and start alignment, wrapping to one or two
 * lines that end in an ellipsis. TextStyler's shared style is applied last.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import textstyle.TextStyler

internal class TextViewFactory(
    private val context: Context
) : () -> View {

    override fun invoke(): View =
        AppCompatTextView(context, null).apply {
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
            minLines = 1
            includeFontPadding = false
            setHorizontallyScrolling(false)
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            // Runs after the settings above, so any setting the styler sets again takes the
            // styler's value.
            TextStyler.applyStyle(this)
        }
}
