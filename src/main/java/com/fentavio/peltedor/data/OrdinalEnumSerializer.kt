/*
 * Encodes an Alignment as its integer ordinal and decodes it by indexing values(), reporting
 * Alignment's own descriptor.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class OrdinalEnumSerializer : KSerializer<AlignedLayer.Alignment> {
    override val descriptor: SerialDescriptor
        get() = AlignedLayer.Alignment.descriptor
    override fun serialize(encoder: Encoder, value: AlignedLayer.Alignment) {
        // Stored numbers depend on constant order, so reordering or inserting Alignment constants
        // makes earlier encoded data decode to different values.
        encoder.encodeInt(value.ordinal)
    }

    override fun deserialize(decoder: Decoder): AlignedLayer.Alignment {
        // Unknown ordinals fall back to LEFT
        return AlignedLayer.Alignment.values().getOrNull(decoder.decodeInt()) ?: AlignedLayer.Alignment.LEFT
    }
}
