/*
 * Wraps the layer items of a story's media, with background and actions set after construction;
 * PeltedorItem.toStory reads all three.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable
import serialization.PeltedorJsonSerializer

@Serializable(with = PeltedorJsonSerializer::class)
internal class PeltedorItemMedia(
    val layers: List<PeltedorLayerItem>?,
) {
    /**
     * The no-argument form leaves layers null.
     */
    constructor() : this(null)

    var background: String? = null
    var actions: List<*>? = null

    /**
     * Only layers decide equality and hash; background and actions are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeltedorItemMedia) return false

        if (layers != other.layers) return false

        return true
    }

    override fun hashCode(): Int {
        return layers?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PeltedorItemMedia(layers=$layers)"
    }


    companion object {
        @JvmField
        val SERIALIZER = PeltedorJsonSerializer(11)
        @JvmField
        val DESCRIPTOR = com.bumptech.glide.e_2.e("PeltedorItemMedia", kt.e_2.p)
    }
}
