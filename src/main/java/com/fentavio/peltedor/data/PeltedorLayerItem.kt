/*
 * Describes one layer of a story's media: its kind, percentage geometry, rotation, timing,
 * optional animation and product data, and the PeltedorLayer that converts it. The pixel position
 * is derived once by LayerPositionCalculator and then cached. Equality and hashing cover every
 * constructor value, including layer, which PeltedorItem.toStory calls with this item.
 */
package com.fentavio.peltedor.data

import android.graphics.Point
import kotlinx.serialization.Serializable
import serialization.PeltedorJsonSerializer

@Serializable(with = PeltedorJsonSerializer::class)
internal class PeltedorLayerItem(
    val type: String,
    val positionX: Float,
    val positionY: Float,
    val width: Float,
    val height: Float,
    val centerX: Float?,
    val centerY: Float?,
    val rotation: Float,
    val layerId: String,
    val layer: PeltedorLayer,
    val productLayerItem: ProductGroup?,
    val startTime: Long?,
    val endTime: Long?,
    val animationScheme: KeyFrameScheme?,
    val customPayload: String?,
) {

    /**
     * Computed on first read from the aspect-fit rect at that moment; later changes to that rect
     * don't update the cached point.
     */
    val position: Point by lazy {
        LayerPositionCalculator(
            this
        ).invoke()
    }

    /**
     * PeltedorLayer does not override equals. Unless a subclass does, two items compare equal only
     * when they share the same layer instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeltedorLayerItem) return false

        // Float geometry is compared exactly, with no tolerance.
        if (type != other.type) return false
        if (positionX != other.positionX) return false
        if (positionY != other.positionY) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (centerX != other.centerX) return false
        if (centerY != other.centerY) return false
        if (rotation != other.rotation) return false
        if (layerId != other.layerId) return false
        if (layer != other.layer) return false
        if (productLayerItem != other.productLayerItem) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        // KeyFrameScheme is a data class, so schemes with the same five values are equal.
        if (animationScheme != other.animationScheme) return false
        if (customPayload != other.customPayload) return false

        return true
    }

    /**
     * Mirrors the fields of equals in the same order; layer contributes its identity hash unless a
     * subclass overrides hashCode.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + positionX.hashCode()
        result = 31 * result + positionY.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + (centerX?.hashCode() ?: 0)
        result = 31 * result + (centerY?.hashCode() ?: 0)
        result = 31 * result + rotation.hashCode()
        result = 31 * result + layerId.hashCode()
        result = 31 * result + layer.hashCode()
        result = 31 * result + (productLayerItem?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (animationScheme?.hashCode() ?: 0)
        result = 31 * result + (customPayload?.hashCode() ?: 0)
        return result
    }

    /**
     * Geometry is printed under the short labels x, y, w and h.
     */
    override fun toString(): String {
        return "PeltedorLayerItem(type=$type, x=$positionX, y=$positionY, w=$width, h=$height, centerX=$centerX, centerY=$centerY, rotation=$rotation, layerId=$layerId, peltedorLayer=$layer, peltedorProductLayerItem=$productLayerItem, startTime=$startTime, endTime=$endTime, animationScheme=$animationScheme, customPayload=$customPayload)"
    }


    companion object {
        @JvmField
        val SERIALIZER = PeltedorJsonSerializer(14)
    }
}
