/*
 * Converts VideoType to and from its serialName string.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class VideoTypeSerializer : KSerializer<PeltedorVideoLayer.VideoType> {
    override val descriptor: SerialDescriptor
        get() = PeltedorVideoLayer.VideoType.descriptor

    override fun deserialize(decoder: Decoder): PeltedorVideoLayer.VideoType {
        // Matching is exact, so unknown or differently cased strings, such as "Long", decode as
        // Short instead of failing.
        return when(decoder.decodeString()) {
            "long" -> PeltedorVideoLayer.VideoType.Long
            "live" -> PeltedorVideoLayer.VideoType.Live
            else -> PeltedorVideoLayer.VideoType.Short
        }
    }

    override fun serialize(encoder: Encoder, value: PeltedorVideoLayer.VideoType) {
        // Writes serialName, so "short", "long" and "live" round-trip through deserialize.
        encoder.encodeString(value.serialName)
    }
}
