/*
 * Reports to the presenter that the current story has finished, through onStoryFinished.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

internal class PresenterStateAction(
    private val presenter: ReelsStoryGroupView,
) : Function0<Unit> {
    override fun invoke() {
        presenter.onStoryFinished()
    }
}
