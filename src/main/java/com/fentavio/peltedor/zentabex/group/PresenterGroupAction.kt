/*
 * Hides the presenter's story controls when invoked; it takes no arguments and returns nothing.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

internal class PresenterGroupAction(
    private val presenter: ReelsStoryGroupView,
) : Function0<Unit> {

    override fun invoke() {
        presenter.hideStoryControls()
    }
}
