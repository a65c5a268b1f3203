/*
 * Converts FocalData to and from a structure of three optional nullable Float elements, x, y and
 * z, for kotlinx.serialization formats. The descriptor fixes each element's name and its index
 * from 0 to 2, and childSerializers, deserialize and serialize all use the same index for each
 * field. Decoding reads elements in whatever order the format yields them and builds a presence
 * bitmask, which goes to the constructor along with the values. Encoding skips a value equal to
 * its default unless the format asks for defaults.
 */
package app.peltedor.serializers

import com.fentavio.peltedor.data.FocalData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object FocalDataSerializer: GeneratedSerializer<FocalData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.fentavio.peltedor.data.FocalData", this, 3).apply {
            // The true flag marks each element optional, so input that omits it still decodes.
            addElement("x", true)
            addElement("y", true)
            addElement("z", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val SerT6 = FloatSerializer
        return arrayOf(SerT6.nullable, SerT6.nullable, SerT6.nullable)
    }

    override fun deserialize(decoder: Decoder): FocalData {
        // Bit n is set when element n is read; input holding only y gives 0b10, leaving x and z at
        // null with their bits clear.
        var bitMask1 = 0

        var x: Float? = null
        var y: Float? = null
        var z: Float? = null

        decoder.decodeStructure(descriptor) {
            while(true) {
                // Any index other than 0 to 2 throws UnknownFieldException; a repeated key decodes
                // again and overwrites the earlier value.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break
                    }
                    0 -> {
                        x = decodeNullableSerializableElement(descriptor, 0, FloatSerializer, x)
                        bitMask1 = bitMask1 or 0b1
                    }
                    1 -> {
                        y = decodeNullableSerializableElement(descriptor, 1, FloatSerializer, y)
                        bitMask1 = bitMask1 or 0b10
                    }
                    2 -> {
                        z = decodeNullableSerializableElement(descriptor, 2, FloatSerializer, z)
                        bitMask1 = bitMask1 or 0b100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        val _result = FocalData(bitMask1, x, y, z)

        return _result
    }

    override fun serialize(encoder: Encoder, value: FocalData) {
        encoder.encodeStructure(descriptor) {
            // x and y are compared with 50f and z with 1f. An element is written only when it
            // differs or the format asks for defaults, so x = 50f, y = 3f, z = 1f emits just y.
            val defaultValue = 50f
            if (shouldEncodeElementDefault(descriptor, 0) || value.x != defaultValue)
                encodeNullableSerializableElement(descriptor, 0, FloatSerializer, value.x)
            if (shouldEncodeElementDefault(descriptor, 1) || value.y != defaultValue)
                encodeNullableSerializableElement(descriptor, 1, FloatSerializer, value.y)
            if (shouldEncodeElementDefault(descriptor, 2) || value.z != 1f)
                encodeNullableSerializableElement(descriptor, 2, FloatSerializer, value.z)
        }
    }
    /**
     * Empty because this serializer handles FocalData with no type arguments.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
