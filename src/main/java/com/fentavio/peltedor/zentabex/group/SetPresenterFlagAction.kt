/*
 * Sets the presenter's isPaused property to the boolean it is invoked with.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

internal class SetPresenterFlagAction(
    private val presenter: ReelsStoryGroupView
) : Function1<Boolean, Unit> {

    override fun invoke(boolean: Boolean) {
        presenter.isPaused = boolean
    }
}
