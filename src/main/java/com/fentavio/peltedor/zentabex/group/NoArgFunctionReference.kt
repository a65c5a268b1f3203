/*
 * When invoked, calls the group's onCompleted method with no arguments.
 */
package com.fentavio.peltedor.zentabex.group

import reels.VerticalFeedStoryGroupView

internal class NoArgFunctionReference(private val group: VerticalFeedStoryGroupView) : () -> Unit {
    override fun invoke() {
        group.onCompleted()
    }
}
