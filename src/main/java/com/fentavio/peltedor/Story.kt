package com.fentavio.peltedor

import com.fentavio.peltedor.data.PeltedorItem

/**
 * One story of a group as the widget hands it to the app. index is its place in the group,
 * seen tells whether the user has watched it, currentTime is the playback position in ms,
 * background the media it shows.
 */
class Story(
    val uniqueId: String,
    val index: Int,
    val title: String,
    val name: String?,
    val seen: Boolean,
    val currentTime: Long,
    val previewUrl: String?,
    val storyComponentList: List<StoryComponent>?,
    val background: String? = null,
    val actions: List<*>? = null,
) {
    /** The story's own data (its layers), which the full-screen presenter shows. */
    internal var item: PeltedorItem? = null

    /** The link of the story's call-to-action (its swipe or button layer), if it has one. */
    val actionUrl: String?
        get() = storyComponentList?.firstNotNullOfOrNull {
            (it as? StorySwipeComponent)?.actionUrl ?: (it as? StoryButtonComponent)?.actionUrl
        }
}
