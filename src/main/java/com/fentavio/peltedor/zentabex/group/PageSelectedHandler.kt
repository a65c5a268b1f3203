/*
 * Handles a page change by releasing the current story before the index changes, then showing the
 * story at the new index.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

internal class PageSelectedHandler(
    private val presenter: ReelsStoryGroupView
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        presenter.releaseCurrentStory()
        presenter.currentIndex = index
        presenter.showCurrentStory()
    }

}
