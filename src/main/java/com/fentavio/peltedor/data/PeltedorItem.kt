/*
 * Holds one story's feed values, read through a custom JSON serializer, together with mutable
 * runtime state such as flags, timestamps, media and current index. Identity rests only on the
 * constructor values. copy duplicates both parts. toStory turns the item and its media layers into
 * a Story.
 */
package com.fentavio.peltedor.data

import com.fentavio.peltedor.ShareType
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import serialization.PeltedorJsonSerializer

@Serializable(with = PeltedorJsonSerializer::class)
internal class PeltedorItem(
    val storyId: String,
    val title: String,
    val name: String?,
    val altText: String?,
    val thumbnailUrl: String?,
    val videoUrl: String?,
    val imageUrl: String?,
    val shareType: ShareType?,
    var duration: Long?,
    var type: StoryType,
    val endDate: Long?,
    val conditions: List<*>?,
    val previewUrl: String?,
    val rawData: JsonObject,
) {
    /**
     * Set after construction; none of these fields takes part in equals, hashCode or toString.
     */
    var active = false
    var enabled = false
    var updateTime = 0L
    var timestamp = 0L
    var shareUrl: String? = null
    var isDirty = false

    /**
     * Each lazy delegate runs its initializer on first read and caches the result for the life of
     * this instance.
     */
    private val lazyState by lazy(DefaultStateFactory)
    val lazyMedia by lazy(MediaInitializer(this))
    private val lazyPreview by lazy(PreviewInitializer(this))
    var defaultMedia: PeltedorItemMedia? = null
    var media: PeltedorItemMedia? = null

    /**
     * Defaults to -1 and is passed unchanged to Story by toStory.
     */
    var currentIndex: Int = -1
    var visible: Boolean = true

    /**
     * A new item with the same feed data and the same runtime state; media objects are shared.
     */
    fun copy(): PeltedorItem = PeltedorItem(
        storyId, title, name, altText, thumbnailUrl, videoUrl, imageUrl, shareType, duration, type, endDate,
        conditions, previewUrl, rawData
    ).also {
        // Runtime state is not part of the constructor, so it is copied field by field; the copy's
        // lazy properties start unevaluated and run their initializers again on first read.
        it.active = active
        it.enabled = enabled
        it.updateTime = updateTime
        it.timestamp = timestamp
        it.shareUrl = shareUrl
        it.isDirty = isDirty
        it.defaultMedia = defaultMedia
        it.media = media
        it.currentIndex = currentIndex
        it.visible = visible
    }

    /**
     * Layer conversion uses mapNotNull, so layers whose toStoryComponent returns null, as the base
     * PeltedorLayer always does, are dropped; with no media, the components, background and
     * actions are all null.
     */
    fun toStory(): Story {
        return Story(
            this.storyId,
            this.currentIndex,
            this.title,
            this.name,
            this.active,
            this.updateTime,
            this.previewUrl,
            this.media?.layers?.mapNotNull { it?.layer?.toStoryComponent(it) },
            background = this.media?.background,
            actions = media?.actions
        )
    }

    /**
     * A copy stays equal to its source even after its runtime state changes; conditions and
     * rawData compare by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeltedorItem) return false

        if (storyId != other.storyId) return false
        if (title != other.title) return false
        if (name != other.name) return false
        if (altText != other.altText) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (videoUrl != other.videoUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (shareType != other.shareType) return false
        if (duration != other.duration) return false
        if (type != other.type) return false
        if (endDate != other.endDate) return false
        if (conditions != other.conditions) return false
        if (previewUrl != other.previewUrl) return false
        if (rawData != other.rawData) return false

        return true
    }

    /**
     * Uses exactly the fields that equals compares, so equal items hash alike; each null field
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = storyId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (altText?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (shareType?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (conditions?.hashCode() ?: 0)
        result = 31 * result + (previewUrl?.hashCode() ?: 0)
        result = 31 * result + rawData.hashCode()
        return result
    }

    /**
     * Runtime state is left out of the text.
     */
    override fun toString(): String {
        return "PeltedorItem(storyId=$storyId, title=$title, name=$name, altText=$altText, thumbnailUrl=$thumbnailUrl, videoUrl=$videoUrl, imageUrl=$imageUrl, shareType=$shareType, duration=$duration, type=$type, endDate=$endDate, conditions=$conditions, previewUrl=$previewUrl, rawData=$rawData)"
    }


    companion object {
        @JvmField
        val SERIALIZER = PeltedorJsonSerializer(10)
        @JvmField
        val DESCRIPTOR = com.bumptech.glide.e_2.e("PeltedorItem", kt.e_2.p)
    }
}
