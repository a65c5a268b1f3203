/*
 * Pauses the story only while the presenter's state is LayerLoadState.Started; in any other state,
 * invoking it does nothing.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

internal class ResumeWhenStartedReference(
    private val presenter: ReelsStoryGroupView
) : Function0<Unit> {
    override fun invoke() {
        if (presenter.currentState == StoryGroupState.LayerLoadState.Started) {
            presenter.pauseStory()
        }
    }
}
