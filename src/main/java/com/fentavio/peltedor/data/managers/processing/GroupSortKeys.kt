package com.fentavio.peltedor.data.managers.processing

import com.fentavio.peltedor.data.StoryGroupItem

/** First sort key of the story bar: pinned groups come first. */
internal object PrimaryGroupSortKey : (StoryGroupItem) -> Comparable<*>? {
    override fun invoke(group: StoryGroupItem): Comparable<*> = !group.pinned
}

/** Second key: groups with unwatched stories before the ones the user has seen. */
internal object SecondaryGroupSortKey : (StoryGroupItem) -> Comparable<*>? {
    override fun invoke(group: StoryGroupItem): Comparable<*> = group.seen
}

/** Last key: the order the feed gave. */
internal object TertiaryGroupSortKey : (StoryGroupItem) -> Comparable<*>? {
    override fun invoke(group: StoryGroupItem): Comparable<*> = group.groupIndex
}
