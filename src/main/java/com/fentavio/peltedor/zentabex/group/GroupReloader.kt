/*
 * Callback with no arguments that calls advanceStory on the given group.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

class GroupReloader(val group: ReelsStoryGroupView) : () -> Unit {
    override fun invoke() {
        group.advanceStory()
    }

}
