/*
 * Holds an optional thumbnail width, height and corner radius, plus cover position and visibility.
 * It is serialized through PeltedorJsonSerializer as a STRING-kind primitive rather than as a
 * generated structure. equals, hashCode and toString are written by hand over all five fields, and
 * any of them may be null.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import serialization.PeltedorJsonSerializer

@Serializable(with = PeltedorJsonSerializer::class)
internal class EnergizedStyle(
    val thumbnailWidth: Float?,
    val thumbnailHeight: Float?,
    val thumbnailRadius: Float?,
    val coverPosition: VerticalPosition?,
    val coverVisible: Boolean?
) {
    companion object {
        /**
         * The companion keeps the shared serializer instance and the STRING-kind descriptor named
         * PeltedorStyle, which describe how this class appears in serialized form.
         */
        val serializer = PeltedorJsonSerializer(8)
        val descriptor = PrimitiveSerialDescriptor("PeltedorStyle", PrimitiveKind.STRING)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnergizedStyle) return false
        // Casting to Any? makes the Float comparison use equals instead of IEEE rules, so NaN
        // matches NaN and 0.0f differs from -0.0f. This agrees with the bit-based Float.hashCode
        // used below.
        if (thumbnailWidth as Any? != other.thumbnailWidth) return false
        if (thumbnailHeight as Any? != other.thumbnailHeight) return false
        if (thumbnailRadius as Any? != other.thumbnailRadius) return false
        if (coverPosition != other.coverPosition) return false
        if (coverVisible != other.coverVisible) return false

        return true
    }

    override fun hashCode(): Int {
        var result = thumbnailWidth?.hashCode() ?: 0
        result = 31 * result + (thumbnailHeight?.hashCode() ?: 0)
        result = 31 * result + (thumbnailRadius?.hashCode() ?: 0)
        result = 31 * result + (coverPosition?.hashCode() ?: 0)
        result = 31 * result + (coverVisible?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EnergizedStyle(" +
            "thumbnailWidth=$thumbnailWidth, " +
            "thumbnailHeight=$thumbnailHeight, " +
            "thumbnailRadius=$thumbnailRadius, " +
            "coverPosition=$coverPosition, " +
            "coverVisible=$coverVisible)"
    }
}
