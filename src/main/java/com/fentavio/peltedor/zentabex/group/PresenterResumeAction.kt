/*
 * Calls pauseStory on the presenter every time it is invoked, with no state check.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

internal class PresenterResumeAction(
    private val presenter: ReelsStoryGroupView,

    ) : Function0<Unit> {
    override fun invoke() {
        presenter.pauseStory()
    }
}
