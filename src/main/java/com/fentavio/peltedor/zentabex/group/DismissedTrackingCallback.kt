/*
 * Looks up the selected group in the recycler view's group list. If one is found, it records a
 * Dismissed event with that group's selected story and then calls onDismissed.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.StoryGroupItem
import io.ResultUtils
import app.reels.PeltedorGroupRecyclerView

internal class DismissedTrackingCallback(private val view: PeltedorGroupRecyclerView) : () -> Unit {
    override fun invoke() {
        (ResultUtils.itemAtOrNull(view.selectedPeltedorGroupIndex, view.peltedorGroupItems) as StoryGroupItem?)
            ?.also {
                // Only a non-null lookup result reaches this block, so a null result tracks
                // nothing and skips onDismissed.
                view.peltedorTracker.trackEvent(
                    eventType = AnalyticsEvent.Dismissed,
                    peltedorGroupItem = it,
                    peltedorItem = it.selectedStory
                )
                view.onDismissed.invoke()
            }
    }
}
