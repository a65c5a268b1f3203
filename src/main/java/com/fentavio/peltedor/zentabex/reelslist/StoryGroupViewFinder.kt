/*
 * Wraps the lookup of a story group's item view in the reels recycler view as a function value,
 * returning null when no matching view is found.
 */
package com.fentavio.peltedor.zentabex.reelslist

import com.fentavio.peltedor.data.StoryGroupItem
import app.peltedor.reels.ReelsListItemView
import app.peltedor.reels.ReelsListRecyclerView

internal class StoryGroupViewFinder(
    private val recyclerView: ReelsListRecyclerView
) : (StoryGroupItem) -> ReelsListItemView? {
    override fun invoke(storyGroupItem: StoryGroupItem): ReelsListItemView? {
        return ReelsListRecyclerView.findStoryGroupView(recyclerView, storyGroupItem)
    }
}
