/*
 * Sets the current story's duration from a received value, then starts the story.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

class ProgressSetter(val group: ReelsStoryGroupView) : (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        // A null value sets the duration to null; with no current story nothing is set, but the
        // story still starts.
        group.storyItem?.duration = p1?.toLong()
        group.startStory()
    }
}
