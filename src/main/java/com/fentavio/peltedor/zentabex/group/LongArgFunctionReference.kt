/*
 * Forwards each timer value, which may be null, to the group's onTimerUpdated.
 */
package com.fentavio.peltedor.zentabex.group

import reels.VerticalFeedStoryGroupView

internal class LongArgFunctionReference(private val group: VerticalFeedStoryGroupView) : (Long?) -> Unit {
    override fun invoke(newTimerValue: Long?) {
        group.onTimerUpdated(newTimerValue)
    }
}
