/*
 * Converts a PeltedorSwipeActionLayer to and from any kotlinx.serialization format through seven
 * named elements, of which only button_text is marked required. The descriptor fixes each
 * element's index, and childSerializers, deserialize and serialize all address elements by those
 * same indexes, so their order must stay in step. Decoding takes elements in whatever order the
 * decoder yields them and records each seen index as a bit in a mask that goes to the constructor
 * with the values. Encoding always writes button_text and writes the rest only when they differ
 * from white, null or false, or when the encoder asks for defaults.
 */
package app.peltedor.serializers

import android.graphics.Color
import com.fentavio.peltedor.data.ColorWrapper
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PeltedorSwipeActionLayerSerializer :
    GeneratedSerializer<com.fentavio.peltedor.data.PeltedorSwipeActionLayer> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.fentavio.peltedor.data.PeltedorSwipeActionLayer",
        this, 7).apply {
                // The second argument marks optionality: button_text is the only element declared
                // non-optional, and the other six may be absent from input.
                addElement("button_text", false)
                addElement("text_color", true)
                addElement("icon_color", true)
                addElement("border_color", true)
                addElement("outlink", true)
                addElement("is_bold", true)
                addElement("is_italic", true)
        }

    /**
     * Listed in element-index order: text_color and icon_color are non-nullable here, while
     * border_color and outlink accept null, matching the decode calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        ColorWrapper.serializer,
        ColorWrapper.serializer,
        ColorWrapper.serializer.nullable,
        String.serializer().nullable,
        Boolean.serializer(),
        Boolean.serializer()
    )

    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): com.fentavio.peltedor.data.PeltedorSwipeActionLayer {
        val dec = decoder.beginStructure(descriptor)
        // These stay null until their element appears, and whatever is still null at the end is
        // passed to the constructor as is.
        var buttonText: String? = null
        var textColor: ColorWrapper? = null
        var iconColor: ColorWrapper? = null
        var borderColor: ColorWrapper? = null
        var outlink: String? = null
        // The booleans start as false, so a missing is_bold or is_italic decodes as false.
        var isBold = false
        var isItalic = false
        // one bit per element index that was present in the input
        var bitMask0 = 0

        loop@ while (true) {
            // The decoder returns indexes in input order, not necessarily 0..6. A repeated key
            // overwrites the earlier value, which is also passed as the previous value to the
            // serializable decoders. Any index outside 0..6 ends decoding with
            // UnknownFieldException.
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    buttonText = dec.decodeStringElement(descriptor, i)
                    // Bit n marks element n; for example, input holding only button_text and
                    // is_bold leaves the mask at 0b100001, which is 33.
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    textColor = dec.decodeSerializableElement(
                        descriptor,
                        i,
                        ColorWrapper.serializer,
                        textColor
                    )
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    iconColor = dec.decodeSerializableElement(
                        descriptor,
                        i,
                        ColorWrapper.serializer,
                        iconColor
                    )
                    bitMask0 = bitMask0 or 0b100
                }
                3 -> {
                    // The nullable decode accepts an explicit null here, unlike text_color and
                    // icon_color above.
                    borderColor = dec.decodeNullableSerializableElement(
                        descriptor,
                        i,
                        ColorWrapper.serializer,
                        borderColor
                    )
                    bitMask0 = bitMask0 or 0b1000
                }
                4 -> {
                    outlink = dec.decodeNullableSerializableElement(
                        descriptor,
                        i,
                        String.serializer(),
                        outlink
                    )
                    bitMask0 = bitMask0 or 0b10000
                }
                5 -> {
                    isBold = dec.decodeBooleanElement(descriptor, i)
                    bitMask0 = bitMask0 or 0b100000
                }
                6 -> {
                    isItalic = dec.decodeBooleanElement(descriptor, i)
                    bitMask0 = bitMask0 or 0b1000000
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // This must follow the loop so the decoder can finish the structure before the object is
        // built.
        dec.endStructure(descriptor)
        // seen1 receives the presence mask alongside the decoded values.
        return com.fentavio.peltedor.data.PeltedorSwipeActionLayer(
            seen1 = bitMask0,
            buttonText = buttonText,
            textColor = textColor,
            iconColor = iconColor,
            borderColor = borderColor,
            outlink = outlink,
            isBold = isBold,
            isItalic = isItalic
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: com.fentavio.peltedor.data.PeltedorSwipeActionLayer,
    ) {
        val output = encoder.beginStructure(descriptor)
        // button_text is written unconditionally, with no default check.
        output.encodeStringElement(descriptor, 0, value.buttonText)
        // shouldEncodeElementDefault lets the encoder force output. Otherwise the color is skipped
        // when it equals a freshly built ColorWrapper(Color.WHITE), so a white text color is left
        // out unless defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.textColor != ColorWrapper(
                Color.WHITE
            ))
            output.encodeSerializableElement(
                descriptor,
                1,
                ColorWrapper.serializer,
                value.textColor
            )
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.iconColor != ColorWrapper(
                Color.WHITE
            ))
            output.encodeSerializableElement(
                descriptor,
                2,
                ColorWrapper.serializer,
                    value.iconColor
                )
            // A null border_color or outlink is omitted unless defaults are requested, and a
            // non-null one is always written.
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.borderColor != null)
                output.encodeNullableSerializableElement(
                    descriptor,
                    3,
                    ColorWrapper.serializer,
                    value.borderColor
                )
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.outlink != null)
                output.encodeNullableSerializableElement(
                    descriptor,
                    4,
                    String.serializer(),
                    value.outlink
                )
            // Booleans are written only when true or when defaults are requested, so a false
            // is_bold is normally absent and decodes back to false.
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.isBold) output.encodeBooleanElement(
                descriptor,
                5,
                value.isBold
            )
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.isItalic) output.encodeBooleanElement(
                descriptor,
                6,
                value.isItalic
            )
            output.endStructure(descriptor)
    }

    /**
     * Empty because the type has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

}
