/*
 * Records a Liked analytics event for the presenter's current group item and item; no playback or
 * view state is touched here.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.analytics.AnalyticsEvent
import app.reels.ReelsStoryGroupView

internal class LikeEventAction(
    private val presenter: ReelsStoryGroupView,

    ) : Function0<Unit> {
    override fun invoke() {
        presenter.tracker.track(
            AnalyticsEvent.Liked,
            presenter.peltedorGroupItem,
            presenter.itemOf,
        )
    }
}
