/*
 * Schedules a LoadingViewTask for the group's loading view on that view's message queue, to run
 * 500 milliseconds after the call.
 */
package com.fentavio.peltedor.zentabex.group

import loading.LoadingViewTask
import reels.VerticalFeedStoryGroupView

internal class LoadingViewDelayedAction(private val group: VerticalFeedStoryGroupView) : () -> Unit {
    override fun invoke() {
        val loadingView = group.loadingView
        loadingView.view.postDelayed(LoadingViewTask(loadingView, 0), 500L)
    }
}
