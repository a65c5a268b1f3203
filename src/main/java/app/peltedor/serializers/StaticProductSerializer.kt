/*
 * Converts a StaticProduct to and from any kotlinx.serialization format through six optional,
 * nullable elements: five strings and a list of strings for image_urls. The descriptor fixes each
 * index, and childSerializers, the decode branches, the presence bits and the encode calls all
 * share those indexes, so reordering one means reordering all. Decoding accepts elements in any
 * order, keeps null for anything absent or explicitly null, and passes a bit mask of the seen
 * indexes to the constructor. Encoding writes an element only when it is non-null or the encoder
 * asks for defaults, so a product with every field null encodes as an empty structure.
 */
package app.peltedor.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object StaticProductSerializer :
    GeneratedSerializer<com.fentavio.peltedor.data.StaticProduct> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.fentavio.peltedor.data.StaticProduct",
            this, 6).apply {
            // Every element is declared optional, so an empty input structure decodes with all
            // fields null and a mask of 0.
            addElement("title", true)
            addElement("price", true)
            addElement("sales_price", true)
            addElement("lowest_price", true)
            addElement("url", true)
            addElement("image_urls", true)
        }

    /**
     * The order matches the descriptor: five nullable strings, then a nullable list of strings for
     * image_urls.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        ListSerializer(String.serializer()).nullable
    )

    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): com.fentavio.peltedor.data.StaticProduct {
        val dec = decoder.beginStructure(descriptor)
        // Absent elements keep these nulls. Because an explicit null also yields null, only the
        // mask tells an absent element from one sent as null.
        var title: String? = null
        var price: String? = null
        var salesPrice: String? = null
        var lowestPrice: String? = null
        var url: String? = null
        var imageUrls: List<String>? = null

        // one bit per element index that was present in the input
        var bitMask0 = 0

        loop@ while (true) {
            // Indexes arrive in input order. A duplicate key replaces the earlier value, which is
            // handed to the decoder as the previous value, and anything outside 0..5 throws
            // UnknownFieldException.
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    title = dec.decodeNullableSerializableElement(
                        descriptor,
                        i,
                        String.serializer(),
                        title
                    )
                    // Bit n stands for element n; for example, input with only title and url gives
                    // 0b10001, which is 17.
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    price = dec.decodeNullableSerializableElement(
                        descriptor,
                        i,
                        String.serializer(),
                        price
                    )
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    salesPrice = dec.decodeNullableSerializableElement(
                        descriptor,
                        i,
                        String.serializer(),
                        salesPrice
                    )
                    bitMask0 = bitMask0 or 0b100
                }
                3 -> {
                    lowestPrice = dec.decodeNullableSerializableElement(
                        descriptor,
                        i,
                        String.serializer(),
                        lowestPrice
                    )
                    bitMask0 = bitMask0 or 0b1000
                }
                4 -> {
                    url = dec.decodeNullableSerializableElement(
                        descriptor,
                        i,
                        String.serializer(),
                        url
                    )
                    bitMask0 = bitMask0 or 0b10000
                }
                5 -> {
                    // The whole list may be null, but its entries are decoded as non-null strings.
                    imageUrls = dec.decodeNullableSerializableElement(
                        descriptor,
                        i,
                        ListSerializer(String.serializer()),
                        imageUrls
                    )
                    bitMask0 = bitMask0 or 0b100000
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // This must run after DECODE_DONE so the decoder can close the structure before the object
        // is constructed.
        dec.endStructure(descriptor)
        return com.fentavio.peltedor.data.StaticProduct(
            seen1 = bitMask0,
            title = title,
            price = price,
            salesPrice = salesPrice,
            lowestPrice = lowestPrice,
            url = url,
            imageUrls = imageUrls
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: com.fentavio.peltedor.data.StaticProduct,
    ) {
        val output = encoder.beginStructure(descriptor)
        // Each element is skipped when null unless shouldEncodeElementDefault requires defaults,
        // in which case the null itself is encoded.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.title != null)
            output.encodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
                value.title
            )
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.price != null)
            output.encodeNullableSerializableElement(
                descriptor,
                1,
                String.serializer(),
                value.price
            )
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.salesPrice != null)
            output.encodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                value.salesPrice
            )
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.lowestPrice != null)
            output.encodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                value.lowestPrice
            )
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.url != null)
            output.encodeNullableSerializableElement(
                descriptor,
                4,
                String.serializer(),
                value.url
            )
        // A non-null empty list is still written, because only null is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.imageUrls != null)
            output.encodeNullableSerializableElement(
                descriptor,
                5,
                ListSerializer(String.serializer()),
                value.imageUrls
            )
        // This closes what beginStructure opened, and no element may be written after it.
        output.endStructure(descriptor)
    }

    /**
     * The type has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
