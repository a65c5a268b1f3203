/*
 * Forwards a Long progress value to the presenter's onSeekTo, so a seek position can be passed as
 * a plain function.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

internal class PresenterLongValueReference(
    private val presenter: ReelsStoryGroupView,
) : Function1<Long, Unit> {

    override fun invoke(progress: Long) {
        presenter.onSeekTo(progress)
    }
}
