/*
 * Hand-written kotlinx.serialization serializer that maps CacheMetadata to and from a structure of
 * four optional, nullable elements: eTag, cacheEndTs, cacheHash and sdkVersion. The element order
 * fixed in the descriptor is shared by childSerializers, deserialize and serialize, so indices 0
 * to 3 must stay aligned across all three. Decoding collects whichever elements arrive and hands
 * CacheMetadata a bit mask of those present. Encoding writes only non-null elements unless the
 * format asks for defaults.
 */
package app.peltedor.processing

import com.fentavio.peltedor.data.managers.processing.CacheMetadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object InternalMetaDataSerializer : GeneratedSerializer<CacheMetadata> {
    /**
     * The serial name differs from the CacheMetadata class name, and the element count 4 must
     * match the addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.fentavio.peltedor.data.managers.processing.InternalMetaData", this, 4
    ).apply {
        // Marking every element optional lets input that lacks a key still decode, leaving that
        // field null.
        this.addElement("eTag", true)
        this.addElement("cacheEndTs", true)
        this.addElement("cacheHash", true)
        this.addElement("sdkVersion", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable,      // eTag
            LongSerializer.nullable,        // cacheEndTs
            StringSerializer.nullable,      // cacheHash
            StringSerializer.nullable       // sdkVersion
        )
    }

    override fun deserialize(decoder: Decoder): CacheMetadata {
        val dec = decoder.beginStructure(descriptor)
        var eTag: String? = null
        var cacheEndTs: Long? = null
        var cacheHash: String? = null
        var sdkVersion: String? = null
        // Bit mask of the elements present in the input
        var seen = 0

        // Reads keys in whatever order the input gives them, and a repeated key overwrites the
        // earlier value. Example: input with only cacheHash and eTag gives seen = 4 or 1 = 5.
        loop@ while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    eTag = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, eTag)
                    seen = seen or 1
                }
                1 -> {
                    cacheEndTs = dec.decodeNullableSerializableElement(descriptor, 1, LongSerializer, cacheEndTs)
                    seen = seen or 2
                }
                2 -> {
                    cacheHash = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, cacheHash)
                    seen = seen or 4
                }
                3 -> {
                    sdkVersion = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, sdkVersion)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(idx)
            }
        }

        dec.endStructure(descriptor)
        // The mask goes in as the first constructor argument, ahead of the four values, with bits
        // 1, 2, 4 and 8 matching indices 0 to 3.
        return CacheMetadata(seen, eTag, cacheEndTs, cacheHash, sdkVersion)
    }

    override fun serialize(encoder: Encoder, value: CacheMetadata) {
        val out = encoder.beginStructure(descriptor)

        // When the format does not encode defaults, as Json does not by default, a null field is
        // left out entirely rather than written as null.
        if (out.shouldEncodeElementDefault(descriptor, 0) || value.eTag != null) {
            out.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.eTag)
        }
        if (out.shouldEncodeElementDefault(descriptor, 1) || value.cacheEndTs != null) {
            out.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.cacheEndTs)
        }
        if (out.shouldEncodeElementDefault(descriptor, 2) || value.cacheHash != null) {
            out.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.cacheHash)
        }
        if (out.shouldEncodeElementDefault(descriptor, 3) || value.sdkVersion != null) {
            out.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.sdkVersion)
        }

        out.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
