package com.fentavio.peltedor

import android.net.Uri
import com.fentavio.peltedor.data.StoryGroupItem

/**
 * The feed server's address, and the processed groups as the widget shows them.
 *
 * GET {base}stories/feed?key={instance key}&user={custom parameter} answers the story groups of the
 * instance (shapes in stubs/stories/README.md); the data processor (PeltedorDataProcessor) reads it.
 */
object PeltedorFeed {
    /** The setting that points the widget at a feed server; a placeholder host otherwise. */
    const val BASE_URL_PROPERTY = "peltedor.feed.url"
    private const val DEFAULT_BASE_URL = "https://stories.service.example/"

    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL

    /** Media paths without a scheme are served by the feed server itself. */
    fun resolve(url: String?): String? = when {
        url.isNullOrEmpty() -> null
        Uri.parse(url).scheme != null -> url
        else -> baseUrl().trimEnd('/') + "/" + url.trimStart('/')
    }

    /** The feed request of one instance; the user part is left out when there is no user. */
    fun feedUrl(init: BaseInit): String {
        val builder = Uri.parse(baseUrl()).buildUpon()
            .appendEncodedPath("stories/feed")
            .appendQueryParameter("key", init.peltedorId)
        init.config.customParameter?.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("user", it) }
        return builder.build().toString()
    }

    /**
     * The story groups the processor gave, as the widget shows them: media paths resolved against
     * the feed server, stories numbered in their group.
     */
    internal fun toStoryGroups(groups: List<StoryGroupItem>): List<StoryGroup> =
        groups.map { group ->
            group.iconImageUrl = resolve(group.iconImageUrl)
            group.stories.forEachIndexed { index, story ->
                story.currentIndex = index
                story.media?.let { it.background = resolve(it.background) }
            }
            // The full-screen presenter shows the group's and stories' own data.
            group.toStoryGroup().also { shown ->
                shown.item = group
                shown.stories.forEach { story -> story.item = group.stories.firstOrNull { it.storyId == story.uniqueId } }
            }
        }
}
