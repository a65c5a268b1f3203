/*
 * Creates a ScrollContainer on each invocation that fills its viewport, with user scrolling,
 * scroll bars and the overscroll effect all turned off.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.support.v4.media.session.b_2
import android.view.View
import app.touch.ScrollContainer

internal class ScrollContainerFactory(private val context: Context) : () -> Any {
    override fun invoke(): Any {
        return ScrollContainer(context).apply {
            id = View.generateViewId()
            // Scrolling by the user is off, so the content stays where it is laid out.
            isScrollable = false
            isFillViewport = true
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            b_2.h(this)
        }
    }
}
