package com.fentavio.peltedor

import android.net.Uri
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The feed server's address and the reading of its answer.
 *
 * GET {base}stories/feed?key={instance key}&user={custom parameter} answers
 * {"groups":[{"id","title","name","icon_url","pinned","type","stories":[{"id","title","name",
 * "type","media_url","preview_url","action_url","components":[{"id","type","text","action_url",
 * "title","options","answer","payload"}]}]}]}.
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
    fun feedUrl(init: PeltedorInit): String {
        val builder = Uri.parse(baseUrl()).buildUpon()
            .appendEncodedPath("stories/feed")
            .appendQueryParameter("key", init.peltedorId)
        init.config.customParameter?.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("user", it) }
        return builder.build().toString()
    }

    /**
     * Reads the groups of a feed answer. Groups without stories are dropped, pinned groups come
     * first, the rest keep the server's order. seenIds marks the stories the user already watched;
     * {{key}} templates in titles are filled from userData.
     */
    fun parse(body: String, seenIds: Set<String>, userData: Map<String, String>): List<StoryGroup> {
        val root = Json.parseToJsonElement(body).jsonObject
        val groups = (root["groups"] as? JsonArray ?: throw IllegalArgumentException("no groups in feed"))
            .map { it.jsonObject }
            .filter { (it["stories"] as? JsonArray)?.isNotEmpty() == true }
        val ordered = groups.filter { it.bool("pinned") } + groups.filter { !it.bool("pinned") }
        return ordered.mapIndexed { position, group ->
            val stories = group["stories"]!!.jsonArray.mapIndexed { index, element ->
                val story = element.jsonObject
                val id = story.str("id") ?: "${group.str("id")}-$index"
                Story(
                    uniqueId = id,
                    index = index,
                    title = fill(story.str("title") ?: "", userData),
                    name = story.str("name"),
                    seen = id in seenIds,
                    currentTime = 0L,
                    previewUrl = resolve(story.str("preview_url")),
                    storyComponentList = (story["components"] as? JsonArray)?.map { component(it.jsonObject) },
                    actionUrl = story.str("action_url"),
                    type = StoryType.from(story.str("type")),
                    mediaUrl = resolve(story.str("media_url")),
                )
            }
            StoryGroup(
                groupId = group.str("id") ?: position.toString(),
                title = fill(group.str("title") ?: "", userData),
                iconUrl = resolve(group.str("icon_url")),
                iconVideoUrl = group.str("icon_video_url"),
                iconThumbnailUrl = group.str("icon_thumbnail_url"),
                position = position,
                seen = stories.all { it.seen },
                stories = stories,
                pinned = group.bool("pinned"),
                type = StoryGroupType.from(group.str("type")),
                style = null,
                name = group.str("name"),
                nudge = group.bool("nudge"),
            )
        }
    }

    private fun component(json: JsonObject): StoryComponent {
        val id = json.str("id") ?: ""
        val payload = json.str("payload")
        return when (val type = StoryComponentType.from(json.str("type"))) {
            StoryComponentType.ButtonAction -> StoryButtonComponent(id, json.str("text"), json.str("action_url"), payload)
            StoryComponentType.Poll -> StoryPollComponent(id, json.str("title"), json.options(), -1, payload)
            StoryComponentType.Quiz -> StoryQuizComponent(
                id, json.str("title"), json.options(), json["answer"]?.jsonPrimitive?.intOrNull, -1, payload
            )
            else -> StoryComponent(id, type, payload)
        }
    }

    /** Replaces each {{key}} with userData[key]; unknown keys are left as they are. */
    fun fill(text: String, userData: Map<String, String>): String =
        Regex("\\{\\{([^}]+)\\}\\}").replace(text) { userData[it.groupValues[1].trim()] ?: it.value }

    private fun JsonObject.str(key: String): String? = (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.contentOrNull
    private fun JsonObject.options(): List<String> = (this["options"] as? JsonArray)?.map { it.jsonPrimitive.content } ?: emptyList()
    private fun JsonObject.bool(key: String): Boolean = (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.booleanOrNull ?: false
}
