package com.fentavio.peltedor

import android.net.Uri
import app.peltedor.processing.TemplateParser
import com.fentavio.peltedor.data.StoryGroupItem

/**
 * The feed server's address and the reading of its answer.
 *
 * GET {base}stories/feed?key={instance key}&user={custom parameter} answers the story groups of the
 * instance (shapes in stubs/stories/README.md); @{key} templates in it are filled from the
 * settings' userData.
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
     * The key a watched story is remembered by in the seen-state store: "<group>_<story>", plus
     * "_<fingerprint>" for a group shown with user data (the same keys SeenStateStore writes).
     */
    fun seenKey(groupId: String, storyId: String, fingerprint: String?): String =
        "${groupId}_$storyId" + (fingerprint?.let { "_$it" } ?: "")

    /**
     * Reads the groups of a feed answer. Groups without stories, and groups that need user data the
     * settings lack, are dropped; pinned groups come first, the rest keep the server's order.
     * seenKeys (seenKey) marks the stories the user already watched; fingerprints, when given,
     * receives each group's fingerprint.
     */
    fun parse(
        body: String,
        seenKeys: Set<String>,
        init: BaseInit,
        fingerprints: MutableMap<String, String?>? = null,
    ): List<StoryGroup> {
        val data = TemplateParser().parseResponse(init, body) ?: throw IllegalArgumentException("Feed has no story groups")
        @Suppress("UNCHECKED_CAST")
        val groups = (data.groupItems as List<StoryGroupItem>).filter { !it.visited && it.stories.isNotEmpty() }
        val ordered = groups.filter { it.pinned } + groups.filter { !it.pinned }
        return ordered.mapIndexed { position, group ->
            group.position = position
            group.iconImageUrl = resolve(group.iconImageUrl)
            group.stories.forEachIndexed { index, story ->
                story.currentIndex = index
                story.active = seenKey(group.groupId, story.storyId, group.fingerprint) in seenKeys
                story.media?.let { it.background = resolve(it.background) }
            }
            group.seen = group.stories.all { it.active }
            fingerprints?.put(group.groupId, group.fingerprint)
            // The full-screen presenter shows the group's and stories' own data.
            group.toStoryGroup().also { shown ->
                shown.item = group
                shown.stories.forEach { story -> story.item = group.stories.firstOrNull { it.storyId == story.uniqueId } }
            }
        }
    }
}
