/*
 * Makes the presenter show its story controls, the counterpart of the action that hides them.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

internal class PresenterShowControlsAction(
    private val presenter: ReelsStoryGroupView,

    ) : Function0<Unit> {
    override fun invoke() {
        presenter.showStoryControls()
    }
}
