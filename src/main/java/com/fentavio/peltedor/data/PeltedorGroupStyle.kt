/*
 * Serializable style for a story group: border and text colors for the unseen state, a badge style
 * and focal data. Each has a default, so absent JSON keys still decode.
 * StoryGroupItem.toStoryGroup reads every field except focal.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable

@Serializable
internal class PeltedorGroupStyle(
    val borderUnseenColors: List<ColorWrapper>? = null,
    val textUnseenColor: ColorWrapper? = null,
    val badge: PeltedorGroupBadgeStyle? = null,
    val focal: FocalData? = FocalData()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeltedorGroupStyle) return false
        if (borderUnseenColors != other.borderUnseenColors) return false
        if (textUnseenColor != other.textUnseenColor) return false
        if (badge != other.badge) return false
        if (focal != other.focal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = borderUnseenColors?.hashCode() ?: 0
        // Hashes the wrapped color value itself instead of calling the wrapper's hashCode, with 0
        // for a null wrapper.
        result = 31 * result + (textUnseenColor?.color ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (focal?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PeltedorGroupStyle(" +
            "borderUnseenColors=$borderUnseenColors, " +
            "textUnseenColor=$textUnseenColor, " +
            "badge=$badge, " +
            "focal=$focal)"
    }
}
