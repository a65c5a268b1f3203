/*
 * Finds the item view of a story group in the reels recycler view and binds the new media aspect
 * ratio to it; if no view is found, nothing happens.
 */
package com.fentavio.peltedor.zentabex.reelslist

import com.fentavio.peltedor.data.StoryGroupItem
import media.MediaAspectRatio
import app.peltedor.reels.ReelsListRecyclerView

internal class AspectRatioUpdateHandler(
    private val recyclerView: ReelsListRecyclerView
) : (StoryGroupItem, MediaAspectRatio) -> Unit {
    override fun invoke(storyGroupItem: StoryGroupItem, mediaAspectRatio: MediaAspectRatio) {
        ReelsListRecyclerView.findStoryGroupView(recyclerView, storyGroupItem)?.bindVideoSize(
            mediaAspectRatio
        )
    }
}
