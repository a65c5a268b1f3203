/*
 * Reads the group's onDismissed handler at call time, not at construction, and invokes it.
 */
package com.fentavio.peltedor.zentabex.group

import reels.VerticalFeedStoryGroupView

internal class OnDismissedCallback(private val group: VerticalFeedStoryGroupView) : () -> Unit {
    override fun invoke() {
        group.onDismissed.invoke()
    }
}
