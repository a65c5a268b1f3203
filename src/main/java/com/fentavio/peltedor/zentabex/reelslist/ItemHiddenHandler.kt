/*
 * Handles a hidden story group in four steps. It destroys the group's view if one is found and
 * removes the group from the video player. It then picks the next item to play from the visible
 * items and gives both to the playback controller.
 */
package com.fentavio.peltedor.zentabex.reelslist

import com.fentavio.peltedor.data.StoryGroupItem
import app.cover.GroupPlaybackController
import app.peltedor.reels.ReelsListRecyclerView

internal class ItemHiddenHandler(
    private val recyclerView: ReelsListRecyclerView,
    private val playbackController: GroupPlaybackController
) : (StoryGroupItem) -> Unit {
    override fun invoke(hiddenItem: StoryGroupItem) {
        ReelsListRecyclerView.findStoryGroupView(recyclerView, hiddenItem)?.onDestroy()

        ReelsListRecyclerView.getVideoPlayer(recyclerView).removeItem(hiddenItem)
        val nextItem = ReelsListRecyclerView.getVideoPlayer(recyclerView)
            .selectItemToPlay(ReelsListRecyclerView.getVisibleItems(recyclerView))

        playbackController.onItemsVisible(nextItem, ReelsListRecyclerView.getVisibleItems(recyclerView))
    }
}
