/*
 * Builds the spoken description of a reels list item from its position, the item count, its title,
 * and whether it is pinned and seen.
 */
package com.fentavio.peltedor.zentabex.reelslist

import android.view.View
import com.briroria.tappingsolution.R
import localization.LocalizedStrings
import app.peltedor.reels.ReelsListAdapter
import app.peltedor.reels.ReelsListItemView2

/**
 * A factory function that provides content descriptions to each view container.
 *
 * @param adapter A [ReelsListAdapter] instance required to access currently available story
 * group items.
 */
internal class StoryGroupDescriptionProvider(
    private val adapter: ReelsListAdapter
) : (View) -> String {
    override fun invoke(view: View): String {
        // A view of another type, or one with no bound group, gets an empty description.
        val reelsItemView = view as? ReelsListItemView2 ?: return ""

        val groupItem = reelsItemView.peltedorGroupItem ?: return ""
        // The position is one-based, so the third group gives 3. A group not found in the list
        // gives 0, because indexOfFirst returns -1.
        val position = adapter.peltedorGroupItems2.indexOfFirst { item -> item?.groupId == groupItem.groupId } + 1

        val strings = adapter.reelsListView.localizationManager

        val viewStateDescriptionStringRef = if (groupItem.seen) R.string.st_desc_seen else R.string.st_desc_unseen
        val pinnedStringRef = if (groupItem.pinned) R.string.st_desc_story_group_pinned else R.string.st_desc_story_group_unpinned
        // The pinned or unpinned template gets the position, the item count, the title and the
        // localized seen or unseen text.
        return strings.getString2(
            pinnedStringRef,
            position,
            adapter.itemCount,
            groupItem.title,
            LocalizedStrings.getString(strings, viewStateDescriptionStringRef)
        )
    }
}
