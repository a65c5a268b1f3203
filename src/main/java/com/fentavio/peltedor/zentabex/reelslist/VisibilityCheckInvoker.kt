/*
 * Runs the recycler view's optional visibility check, giving null when no check is set.
 */
package com.fentavio.peltedor.zentabex.reelslist

import app.peltedor.reels.ReelsListRecyclerView

internal class VisibilityCheckInvoker(private val recyclerView: ReelsListRecyclerView) :
    () -> Boolean? {
    override fun invoke(): Boolean? = recyclerView.onVisibilityCheck?.invoke()
}
