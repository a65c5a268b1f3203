package com.fentavio.peltedor

import com.fentavio.peltedor.data.StoryGroupItem

/**
 * A story group as shown in the story bar. position is its place in the bar, -1 when unknown.
 */
class StoryGroup(
    val groupId: String,
    val title: String,
    val iconUrl: String?,
    val iconVideoUrl: String?,
    val iconThumbnailUrl: String?,
    val position: Int,
    val seen: Boolean,
    val stories: List<Story>,
    val pinned: Boolean,
    val type: StoryGroupType,
    val style: StoryGroupStyle?,
    val name: String?,
    val nudge: Boolean,
) {
    /** The group's own data, which the full-screen header shows. */
    internal var item: StoryGroupItem? = null
}

/** Colours a group sets for itself instead of the bar's styling. */
class StoryGroupStyle(
    val borderUnseenColors: List<Int>?,
    val textUnseenColor: Int?,
    val badge: StoryGroupBadgeStyle?,
)

/** The small badge drawn on a group icon. */
class StoryGroupBadgeStyle(
    val text: String?,
    val textColor: Int?,
    val backgroundColor: Int?,
    val endTime: Long?,
    val template: String?,
)
