package com.fentavio.peltedor.zentabex.reelslist

import android.content.Context
import app.peltedor.reels.ReelsListItemView
import app.peltedor.reels.ReelsListView

/**
 * Creates a [ReelsListView].
 *
 * @param context A [Context] instance used to create the view.
 * @param reelsListItemView A [ReelsListItemView] instance whose settings are passed to the
 * created view.
 */
internal class ReelsListViewFactory(
    private val context: Context,
    private val reelsListItemView: ReelsListItemView
) : () -> ReelsListView {
    /**
     * Every call builds a new list view. Only the item view's settings are passed, not the item
     * view itself.
     */
    override fun invoke() = ReelsListView(context, reelsListItemView.settings)
}
