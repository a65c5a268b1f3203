package com.fentavio.peltedor.zentabex.reelslist

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.peltedor.reels.ReelsListView

/**
 * Creates a centered single-line title text view.
 *
 * @param context A [Context] instance used to create the text view.
 * @param reelsListView A [ReelsListView] instance whose padding clipping is turned off.
 */
internal class TitleTextViewFactory(
    private val context: Context,
    private val reelsListView: ReelsListView
) : () -> TextView {
    override fun invoke() = TextView(context).apply {
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        minLines = 1
        maxLines = 1
        isSingleLine = true
        // Each call also turns off padding clipping on the shared list view, not on the new text
        // view.
        reelsListView.clipToPadding = false
        // With a single line, a long title is cut at the end with an ellipsis.
        ellipsize = TextUtils.TruncateAt.END
    }
}
