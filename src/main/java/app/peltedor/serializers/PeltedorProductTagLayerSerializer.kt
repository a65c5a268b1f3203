/*
 * Converts ProductTagLayer values to and from any kotlinx.serialization format, reading and
 * writing each of its elements by index. The descriptor declares 27 named elements, and their
 * declaration order fixes the integer indices that childSerializers, deserialize and serialize all
 * use, so the four lists must stay aligned. Decoding loops over whatever indices the format
 * reports, gathers values into locals plus a presence bitmask, then builds the object in one
 * constructor call. Encoding always writes title and theme, and writes every other element only
 * when it differs from its default or the encoder asks for defaults.
 */
package app.peltedor.serializers

import com.fentavio.peltedor.data.ColorWrapper
import com.fentavio.peltedor.data.ProductTagLayer
import com.fentavio.peltedor.data.TooltipPlacement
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

/**
 * As an object, one descriptor instance is shared by every serialize and deserialize call.
 */
object PeltedorProductTagLayerSerializer : GeneratedSerializer<ProductTagLayer> {
    /**
     * The element count 27 must match the number of addElement calls below. The boolean on each
     * addElement is its optional flag, so only title (0) and theme (1) are marked required, and
     * every later element may be missing from input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.fentavio.peltedor.data.PeltedorProductTagLayer", this, 27).apply {
        addElement("title", false)
        addElement("theme", false)
        // These strings are the wire names a format reads and writes. Index 2 "outlink" is decoded
        // into the url local and encoded from actionUrl. Index 8 "t_color" and index 9 "p_color"
        // correspond to titleColor and priceColor.
        addElement("outlink", true)
        addElement("tooltip_placement", true)
        addElement("primary_color", true)
        addElement("secondary_color", true)
        addElement("bg_color", true)
        addElement("border_color", true)
        addElement("t_color", true)
        addElement("p_color", true)
        addElement("price", true)
        addElement("is_bold", true)
        addElement("is_italic", true)
        addElement("price_is_bold", true)
        addElement("price_is_italic", true)
        addElement("old_price_is_bold", true)
        addElement("old_price_is_italic", true)
        addElement("price_bg_color", true)
        addElement("old_price", true)
        addElement("lowest_price", true)
        addElement("old_price_color", true)
        addElement("lowest_price_color", true)
        addElement("chevron_color", true)
        addElement("icon_type", true)
        addElement("icon_color", true)
        addElement("icon_bg_color", true)
        addElement("icon_border_color", true)
    }

    /**
     * There are no generic type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    /**
     * Returns one serializer per element, where the array position is the element index. Inserting
     * or removing an entry shifts every later index out of step with the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // A single nullable ColorWrapper serializer instance is reused for every color slot.
        val nullableColorWrapperSerializer = ColorWrapper.serializer().nullable
        // Nullability mirrors the decoding code. Tooltip placement (3), price (10) and the six
        // style booleans (11 to 16) are non-null. The url, old price, lowest price, icon type and
        // every color slot accept null.
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            TooltipPlacement.serializer(),
            nullableColorWrapperSerializer,
            nullableColorWrapperSerializer,
            nullableColorWrapperSerializer,
            nullableColorWrapperSerializer,
            nullableColorWrapperSerializer,
            nullableColorWrapperSerializer,
            String.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            nullableColorWrapperSerializer,
            String.serializer().nullable,
            String.serializer().nullable,
            nullableColorWrapperSerializer,
            nullableColorWrapperSerializer,
            nullableColorWrapperSerializer,
            String.serializer().nullable,
            nullableColorWrapperSerializer,
            nullableColorWrapperSerializer,
            nullableColorWrapperSerializer
        )
    }

    /**
     * Reads elements in whatever order the format returns them until DECODE_DONE. It records each
     * index it sees in bitMap and hands bitMap plus all 27 locals to the constructor.
     */
    override fun deserialize(decoder: Decoder): ProductTagLayer {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been read. Indices 0 to 26 fit inside the 32 bits of an
        // Int.
        var bitMap = 0
        var shouldDecodeElement = true

        // Every local starts as null or false, and that is the value passed to the constructor for
        // an element absent from the input.
        var title: String? = null
        var theme: String? = null
        var url: String? = null
        var tooltipPlacement: TooltipPlacement? = null
        var primaryColor: ColorWrapper? = null
        var secondaryColor: ColorWrapper? = null
        var backgroundColor: ColorWrapper? = null
        var borderColor: ColorWrapper? = null
        var titleColor: ColorWrapper? = null
        var priceColor: ColorWrapper? = null
        var price: String? = null
        var isBold = false
        var isItalic = false
        var priceIsBold = false
        var priceIsItalic = false
        var oldPriceIsBold = false
        var oldPriceIsItalic = false
        var priceBackgroundColor: ColorWrapper? = null
        var oldPrice: String? = null
        var lowestPrice: String? = null
        var oldPriceColor: ColorWrapper? = null
        var lowestPriceColor: ColorWrapper? = null
        var chevronColor: ColorWrapper? = null
        var iconType: String? = null
        var iconColor: ColorWrapper? = null
        var iconBgColor: ColorWrapper? = null
        var iconBorderColor: ColorWrapper? = null

        while (shouldDecodeElement) {
            // The format chooses the order, so elements may arrive in any sequence or repeat.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            // Mark each decoded element as present
            if (index != CompositeDecoder.DECODE_DONE) {
                // DECODE_DONE is -1, and Kotlin masks shift counts to five bits, so 1 shl -1 would
                // set bit 31; the guard keeps it out. Example: input carrying title, theme and
                // price sets 1 or 2 or 1024, giving bitMap 1027.
                bitMap = bitMap or (1 shl index)
            }
            when (index) {
                // String and Boolean elements are read directly, and a repeated key simply
                // overwrites the earlier local.
                0 -> title = compositeDecoder.decodeStringElement(descriptor, index)
                1 -> theme = compositeDecoder.decodeStringElement(descriptor, index)
                // For nullable and object reads, the current local is passed as previousValue, so
                // a repeated element is decoded with the value read before it on hand.
                2 -> url = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), url)
                // Tooltip placement uses the non-nullable serializer, matching index 3 in
                // childSerializers.
                3 -> tooltipPlacement = compositeDecoder.decodeSerializableElement(descriptor, index, TooltipPlacement.serializer(), tooltipPlacement)
                4 -> primaryColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), primaryColor)
                5 -> secondaryColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), secondaryColor)
                6 -> backgroundColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), backgroundColor)
                7 -> borderColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), borderColor)
                8 -> titleColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), titleColor)
                9 -> priceColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), priceColor)
                // Price is read as a plain non-null string, matching index 10 in childSerializers.
                10 -> price = compositeDecoder.decodeStringElement(descriptor, index)
                11 -> isBold = compositeDecoder.decodeBooleanElement(descriptor, index)
                12 -> isItalic = compositeDecoder.decodeBooleanElement(descriptor, index)
                13 -> priceIsBold = compositeDecoder.decodeBooleanElement(descriptor, index)
                14 -> priceIsItalic = compositeDecoder.decodeBooleanElement(descriptor, index)
                15 -> oldPriceIsBold = compositeDecoder.decodeBooleanElement(descriptor, index)
                16 -> oldPriceIsItalic = compositeDecoder.decodeBooleanElement(descriptor, index)
                17 -> priceBackgroundColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), priceBackgroundColor)
                18 -> oldPrice = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), oldPrice)
                19 -> lowestPrice = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), lowestPrice)
                20 -> oldPriceColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), oldPriceColor)
                21 -> lowestPriceColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), lowestPriceColor)
                22 -> chevronColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), chevronColor)
                23 -> iconType = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), iconType)
                24 -> iconColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), iconColor)
                25 -> iconBgColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), iconBgColor)
                26 -> iconBorderColor = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ColorWrapper.serializer(), iconBorderColor)
                // DECODE_DONE ends the loop. Any other index outside 0 to 26 reaches else and
                // throws UnknownFieldException carrying that index.
                CompositeDecoder.DECODE_DONE -> shouldDecodeElement = false
                else -> throw UnknownFieldException(index)
            }
        }

        // This runs only after DECODE_DONE, so the format can close the structure after every
        // element has been consumed.
        compositeDecoder.endStructure(descriptor)

        // The bitmask goes first, followed by the 27 values in descriptor index order. Swapping
        // two arguments of the same type would compile but mislabel fields.
        return ProductTagLayer(
            bitMap,
            title,
            theme,
            url,
            tooltipPlacement,
            primaryColor,
            secondaryColor,
            backgroundColor,
            borderColor,
            titleColor,
            priceColor,
            price,
            isBold,
            isItalic,
            priceIsBold,
            priceIsItalic,
            oldPriceIsBold,
            oldPriceIsItalic,
            priceBackgroundColor,
            oldPrice,
            lowestPrice,
            oldPriceColor,
            lowestPriceColor,
            chevronColor,
            iconType,
            iconColor,
            iconBgColor,
            iconBorderColor
        )
    }

    /**
     * Opens one structure and emits elements in ascending index order, then closes it. Each
     * element after index 1 is guarded so that default values can be omitted.
     */
    override fun serialize(encoder: Encoder, value: ProductTagLayer) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // Title and theme are required elements, so they are written unconditionally.
        compositeEncoder.encodeStringElement(descriptor, 0, value.title)
        compositeEncoder.encodeStringElement(descriptor, 1, value.theme)
        // Each optional element is written when shouldEncodeElementDefault is true or the value
        // differs from its default. The defaults are null for nullable fields, UpMiddle for
        // placement, the empty string for price, true for isBold and false for the other flags.
        // For example, with a format that omits defaults, a null actionUrl produces no outlink
        // key.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.actionUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.actionUrl)
        }

        // A layer using UpMiddle writes no tooltip_placement unless defaults are requested. Any
        // other placement is always written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.tooltipPlacement != TooltipPlacement.UpMiddle) {
            compositeEncoder.encodeSerializableElement(descriptor, 3, TooltipPlacement.serializer(), value.tooltipPlacement)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.primaryColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, ColorWrapper.serializer(), value.primaryColor)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.secondaryColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, ColorWrapper.serializer(), value.secondaryColor)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.backgroundColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, ColorWrapper.serializer(), value.backgroundColor)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.borderColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, ColorWrapper.serializer(), value.borderColor)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.titleColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 8, ColorWrapper.serializer(), value.titleColor)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.priceColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 9, ColorWrapper.serializer(), value.priceColor)
        }

        // Price is written only when it is non-empty or defaults are requested, so an empty price
        // is dropped under a default-omitting format.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.price != "") {
            compositeEncoder.encodeStringElement(descriptor, 10, value.price)
        }

        // This condition is negated compared with the flags that follow. isBold is written when it
        // is false, so a true value is left out under a default-omitting format.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || !value.isBold) {
            compositeEncoder.encodeBooleanElement(descriptor, 11, value.isBold)
        }

        // isItalic and the four price flags after it are written only when true, or when defaults
        // are requested.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.isItalic) {
            compositeEncoder.encodeBooleanElement(descriptor, 12, value.isItalic)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || value.priceIsBold) {
            compositeEncoder.encodeBooleanElement(descriptor, 13, value.priceIsBold)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 14) || value.priceIsItalic) {
            compositeEncoder.encodeBooleanElement(descriptor, 14, value.priceIsItalic)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 15) || value.oldPriceIsBold) {
            compositeEncoder.encodeBooleanElement(descriptor, 15, value.oldPriceIsBold)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 16) || value.oldPriceIsItalic) {
            compositeEncoder.encodeBooleanElement(descriptor, 16, value.oldPriceIsItalic)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 17) || value.priceBackgroundColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 17, ColorWrapper.serializer(), value.priceBackgroundColor)
        }

        // The old price, lowest price and icon type strings are written only when non-null, or
        // when defaults are requested.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 18) || value.oldPrice != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.oldPrice)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 19) || value.lowestPrice != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.lowestPrice)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 20) || value.oldPriceColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 20, ColorWrapper.serializer(), value.oldPriceColor)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 21) || value.lowestPriceColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 21, ColorWrapper.serializer(), value.lowestPriceColor)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 22) || value.chevronColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 22, ColorWrapper.serializer(), value.chevronColor)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 23) || value.iconType != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 23, String.serializer(), value.iconType)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 24) || value.iconColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 24, ColorWrapper.serializer(), value.iconColor)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 25) || value.iconBackgroundColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 25, ColorWrapper.serializer(), value.iconBackgroundColor)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 26) || value.iconBorderColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 26, ColorWrapper.serializer(), value.iconBorderColor)
        }

        // This closes the structure opened at the top. Skipped elements leave nothing between the
        // begin and end calls.
        compositeEncoder.endStructure(descriptor)
    }
}
