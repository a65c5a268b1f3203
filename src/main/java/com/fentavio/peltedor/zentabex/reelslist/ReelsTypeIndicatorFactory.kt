package com.fentavio.peltedor.zentabex.reelslist

import android.widget.FrameLayout
import app.peltedor.reels.ReelsListItemView
import app.peltedor.reels.ReelsTypeIndicatorView

/**
 * Creates the reels type indicator view of a reels list item.
 *
 * @param reelsListItemView A [ReelsListItemView] instance providing the indicator container
 * and the settings.
 */
internal class ReelsTypeIndicatorFactory(
    private val reelsListItemView: ReelsListItemView
) : () -> ReelsTypeIndicatorView {
    /**
     * The indicator holder must be a FrameLayout; any other view type makes this cast throw
     * ClassCastException.
     */
    override fun invoke() = ReelsTypeIndicatorView(
        reelsListItemView.storyGroupViewBinding.reelsTypeIndicatorHolder as FrameLayout,
        reelsListItemView.settings
    )
}
