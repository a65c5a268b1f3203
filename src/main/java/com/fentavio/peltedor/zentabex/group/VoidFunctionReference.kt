/*
 * Adapts the group's onReady method into a callback that takes no arguments.
 */
package com.fentavio.peltedor.zentabex.group

import reels.VerticalFeedStoryGroupView

internal class VoidFunctionReference(private val group: VerticalFeedStoryGroupView) : () -> Unit {
    override fun invoke() {
        group.onReady()
    }
}
