package com.fentavio.peltedor.zentabex.reelslist

import android.widget.FrameLayout
import app.peltedor.reels.ReelsIconView
import app.peltedor.reels.ReelsListItemView

/**
 * Creates the reels icon view of a reels list item.
 *
 * @param reelsListItemView A [ReelsListItemView] instance providing the icon container
 * and the settings.
 */
internal class ReelsIconViewFactory(
    private val reelsListItemView: ReelsListItemView
) : () -> ReelsIconView {
    /**
     * The icon holder must be a FrameLayout; any other view type makes this cast throw
     * ClassCastException.
     */
    override fun invoke() = ReelsIconView(
        reelsListItemView.storyGroupViewBinding.reelsIconContainerHolder as FrameLayout,
        reelsListItemView.settings
    )
}
