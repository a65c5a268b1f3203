/*
 * Holds one story group with its stories and style, decoded through PeltedorJsonSerializer, plus
 * mutable runtime state such as unseen count, selected story, position, visited flag, cursor and
 * custom data. Only constructor properties take part in equals and hashCode, so items whose
 * runtime state differs still compare equal. copy builds fresh story copies but shares most other
 * references. toStoryGroup converts to the public StoryGroup with only visible stories and plain
 * colors. The stored unseen count is one-shot: consumeUnseenCount clears it, while peekUnseenCount
 * leaves it in place.
 */
package com.fentavio.peltedor.data

import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.StoryGroupBadgeStyle
import com.fentavio.peltedor.StoryGroupStyle
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.util.toHex
import encoding.encodeToBytes
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import serialization.PeltedorJsonSerializer

@Serializable(with = PeltedorJsonSerializer::class)
internal class StoryGroupItem constructor(
    val groupId: String,
    val title: String,
    var iconImageUrl: String?,
    val iconVideoUrl: String?,
    val iconThumbnailUrl: String?,
    var stories: List<PeltedorItem>,
    val type: StoryGroupType,
    val pinned: Boolean,
    val endDate: Long?,
    val thematicIcons: Map<String, String?>?,
    val style: PeltedorGroupStyle?,
    val name: String?,
    val nudge: Boolean,
    val userFields: List<@Contextual Any>?,
    val sponsoredData: SponsoredData?,
    val products: List<@Contextual Any>?,
    val impressionCount: Long,
    val likeCount: Long,
    val shareCount: Long
) {

    companion object {
        /**
         * Serializer instance and STRING-kind descriptor named PeltedorGroupItem, kept in the
         * companion for this class's custom serialization.
         */
        val serializer = PeltedorJsonSerializer(9)
        val descriptor = PrimitiveSerialDescriptor("PeltedorGroupItem", PrimitiveKind.STRING)
    }

    // Hex string built from the custom data sorted by key; null when there is no custom data
    val fingerprint: String? by lazy {
        // Evaluated once on first access, so later edits to customData, or replacing it, do not
        // update the value. Example: customData {b=2, a=1} sorts to [(a, 1), (b, 2)], and that
        // list's toString text is encoded to bytes and then to hex.
        customData?.toSortedMap()?.map { Pair(it.key, it.value) }?.let { encodeToBytes(it.toString()) }?.toHex()
    }

    /**
     * The fields below are set after construction and are left out of equals, hashCode and
     * toString.
     */
    var uniqueId: String? = null
    var unseenCount: Int? = null
    var selectedStory: PeltedorItem? = null
    var seen: Boolean = false
    var position: Int? = null
    /**
     * copy() shares this map by reference, so edits made through either item show in both.
     * fingerprint reads it only on its first access.
     */
    var customData: MutableMap<String, String>? = null
    var visited: Boolean = false
    var cursor: Int = -1
    var groupIndex: Int = -1

    /**
     * Builds a new list of story copies and a new PeltedorGroupStyle. The style's colors, badge and
     * focal are the same instances, as are the other lists, maps and sponsoredData.
     */
    fun copy(): StoryGroupItem = StoryGroupItem(
        groupId = this.groupId,
        title = this.title,
        iconImageUrl = this.iconImageUrl,
        iconVideoUrl = this.iconVideoUrl,
        iconThumbnailUrl = this.iconThumbnailUrl,
        stories = this.stories.map { it.copy() }.toMutableList(),
        type = this.type,
        pinned = this.pinned,
        endDate = this.endDate,
        thematicIcons = this.thematicIcons,
        style = this.style?.let { PeltedorGroupStyle(it.borderUnseenColors, it.textUnseenColor, it.badge, it.focal) },
        name = this.name,
        nudge = this.nudge,
        userFields = this.userFields,
        sponsoredData = this.sponsoredData,
        products = this.products,
        impressionCount = this.impressionCount,
        likeCount = this.likeCount,
        shareCount = this.shareCount
    ).also {
        // Runtime state is copied here because the constructor does not take it. selectedStory
        // still points at the original item's story object, not at one of the new copies in
        // stories.
        it.unseenCount = this.unseenCount
        it.selectedStory = this.selectedStory
        it.position = this.position
        it.seen = this.seen
        it.customData = this.customData
        it.visited = this.visited
        it.uniqueId = this.uniqueId
        it.cursor = this.cursor
        it.groupIndex = this.groupIndex
    }

    // Stored count if set, otherwise the index of the first visible story that is not active
    fun peekUnseenCount(): Int = unseenCount ?: maxOf(
        stories.indexOfFirst { !it.active && it.visible }, 0
    )

    /**
     * Returns the stored count once and clears it, so the next call falls back to the computed
     * index. That fallback ignores visibility, unlike peekUnseenCount. With stories active,
     * active, inactive it returns 2; when all are active, indexOfFirst gives -1 and maxOf turns it
     * into 0.
     */
    fun consumeUnseenCount(): Int {
        val unseenCount = unseenCount
        if (unseenCount === null) {
            return maxOf(stories.indexOfFirst { !it.active }, 0)
        }
        this.unseenCount = null

        return unseenCount
    }

    /**
     * Converts to the public StoryGroup. A null position becomes -1, stories whose visible flag is
     * false are dropped before toStory is applied, focal is not carried over, and color wrappers
     * are reduced to their color values.
     */
    fun toStoryGroup(): StoryGroup {
        return StoryGroup(
            groupId = groupId,
            title = title,
            iconUrl = iconImageUrl,
            iconVideoUrl = iconVideoUrl,
            iconThumbnailUrl = iconThumbnailUrl,
            position = position ?: -1,
            seen = seen,
            stories = stories.filter { it.visible }.map { peltedorItem -> peltedorItem.toStory() },
            pinned = pinned,
            type = type,
            style = style?.let { groupStyle ->
                StoryGroupStyle(
                    borderUnseenColors = groupStyle.borderUnseenColors?.map {
                        it.color
                    },
                    textUnseenColor = groupStyle.textUnseenColor?.color,
                    badge = groupStyle.badge?.let { badgeStyle ->
                        StoryGroupBadgeStyle(
                            text = badgeStyle.text,
                            textColor = badgeStyle.textColor?.color,
                            backgroundColor = badgeStyle.backgroundColor?.color,
                            endTime = badgeStyle.endTime,
                            template = badgeStyle.template
                        )
                    }
                )
            },
            name = name,
            nudge = nudge
        )
    }

    /**
     * Compares constructor properties only, with stories and the other lists and maps compared by
     * content. Runtime fields such as seen, cursor or customData are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryGroupItem) return false
        if (groupId != other.groupId) return false
        if (title != other.title) return false
        if (iconImageUrl != other.iconImageUrl) return false
        if (iconVideoUrl != other.iconVideoUrl) return false
        if (iconThumbnailUrl != other.iconThumbnailUrl) return false
        if (stories != other.stories) return false
        if (type != other.type) return false
        if (pinned != other.pinned) return false
        if (endDate != other.endDate) return false
        if (thematicIcons != other.thematicIcons) return false
        if (style != other.style) return false
        if (name != other.name) return false
        if (nudge != other.nudge) return false
        if (userFields != other.userFields) return false
        if (sponsoredData != other.sponsoredData) return false
        if (products != other.products) return false
        if (impressionCount != other.impressionCount) return false
        if (likeCount != other.likeCount) return false
        if (shareCount != other.shareCount) return false

        return true
    }

    /**
     * Follows equals field for field, with booleans counting as 1 or 0 and nulls as 0, so equal
     * items always hash alike.
     */
    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (iconImageUrl?.hashCode() ?: 0)
        result = 31 * result + (iconVideoUrl?.hashCode() ?: 0)
        result = 31 * result + (iconThumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + stories.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (if (pinned) 1 else 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (thematicIcons?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (if (nudge) 1 else 0)
        result = 31 * result + (userFields?.hashCode() ?: 0)
        result = 31 * result + (sponsoredData?.hashCode() ?: 0)
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + impressionCount.hashCode()
        result = 31 * result + likeCount.hashCode()
        result = 31 * result + shareCount.hashCode()
        return result
    }

    /**
     * Printed under the label PeltedorGroupItem and limited to constructor properties.
     */
    override fun toString(): String {
        return "PeltedorGroupItem(" +
            "groupId=$groupId, " +
            "title=$title, " +
            "iconImageUrl=$iconImageUrl, " +
            "iconVideoUrl=$iconVideoUrl, " +
            "iconThumbnailUrl=$iconThumbnailUrl, " +
            "stories=$stories, " +
            "type=$type, " +
            "pinned=$pinned, " +
            "endDate=$endDate, " +
            "thematicIcons=$thematicIcons, " +
            "style=$style" +
            ", name=$name" +
            ", nudge=$nudge" +
            ", userFields=$userFields" +
            ", sponsoredData=$sponsoredData" +
            ", products=$products" +
            ", impressionCount=$impressionCount" +
            ", likeCount=$likeCount" +
            ", shareCount=$shareCount" +
            ")"
    }
}
