/*
 * When invoked, records a Closed analytics event for the group's current group item and item, then
 * calls the group's onClosed handler.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.analytics.AnalyticsEvent
import reels.VerticalFeedStoryGroupView

internal class ClosedTrackingCallback(private val group: VerticalFeedStoryGroupView) : () -> Unit {
    override fun invoke() {
        group.tracker.trackEvent(
            eventType = AnalyticsEvent.Closed,
            peltedorGroupItem = group.peltedorGroupItem,
            peltedorItem = group.peltedorItem
        )
        group.onClosed.invoke()
    }
}
