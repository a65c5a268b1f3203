/*
 * Converts STRProductItem to and from kotlinx.serialization formats through a hand-written
 * descriptor of 19 named elements. Serializing hands the structure encoder to
 * STRProductItem.`write$Self`. Deserializing reads elements by index into local variables and
 * builds the item through its constructor. The element indices in the init block, the when
 * branches in deserialize and the order of childSerializers must stay aligned, since each index
 * picks both a name and a serializer.
 */
package yb

import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Suppress("DuplicatedCode")
object ProductItemSerializer : GeneratedSerializer<STRProductItem> {

    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.fentavio.peltedor.data.managers.product.STRProductItem", this, 19)

    /**
     * Registers element names in index order, so productId is index 0 and formattedLowestPrice is
     * 18; the flag true marks an element as optional, meaning the input may omit it.
     */
    init {
        descriptor.addElement("productId", false)
        descriptor.addElement("productGroupId",  false)
        descriptor.addElement("title", false)
        descriptor.addElement("url", false)
        descriptor.addElement("desc", false)
        descriptor.addElement("price", false)
        descriptor.addElement("salesPrice", true)
        descriptor.addElement("lowestPrice", true)
        descriptor.addElement("currency", false)
        descriptor.addElement("imageUrls", false)
        descriptor.addElement("variants", false)
        descriptor.addElement("ctaText", true)
        descriptor.addElement("wishlist", true)
        descriptor.addElement("accountId", true)
        descriptor.addElement("id", true)
        descriptor.addElement("availability", true)
        descriptor.addElement("formattedPrice", true)
        descriptor.addElement("formattedSalesPrice", true)
        descriptor.addElement("formattedLowestPrice", true)
    }

    /**
     * Opens a structure for the descriptor, lets STRProductItem.`write$Self` write the elements,
     * then closes the structure; the close must come after the writes.
     */
    override fun serialize(encoder: Encoder, value: STRProductItem) {
        val composite = encoder.beginStructure(descriptor)
        STRProductItem.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    @Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): STRProductItem {
        val dec = decoder.beginStructure(descriptor)

        // bit mask of the element indices read from the input
        var seen = 0
        // Each field starts unset; fields the input never names keep these values, and the seen
        // mask tells the constructor which ones were actually read.
        var productId: String? = null
        var productGroupId: String? = null
        var title: String? = null
        var url: String? = null
        var desc: String? = null
        // price is a non-null Float, so it defaults to 0F rather than null.
        var price = 0F
        var salesPrice: Float? = null
        var lowestPrice: Float? = null
        var currency: String? = null
        var imageUrls: List<String>? = null
        var variants: List<*>? = null
        var ctaText: String? = null
        var wishlist: Boolean? = null
        var accountId: Int? = null
        var id: String? = null
        var availability: String? = null
        var formattedPrice: String? = null
        var formattedSalesPrice: String? = null
        var formattedLowestPrice: String? = null

        // Indices can arrive in whatever order the format yields them; the loop ends when the
        // decoder returns DECODE_DONE, and an index outside 0..18 raises UnknownFieldException.
        var i = dec.decodeElementIndex(descriptor)
        while (i != CompositeDecoder.DECODE_DONE) {
            when (i) {
                0 -> productId = dec.decodeStringElement(descriptor, 0)
                1 -> productGroupId = dec.decodeStringElement(descriptor, 1)
                2 -> title = dec.decodeStringElement(descriptor, 2)
                3 -> url = dec.decodeStringElement(descriptor, 3)
                5 -> price = dec.decodeFloatElement(descriptor, 5)
                8 -> currency = dec.decodeStringElement(descriptor, 8)
                // desc is registered as required but may hold null; for each nullable element the
                // current local value is passed to the decoder as the previous value.
                4 -> desc = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, desc)
                6 -> salesPrice = dec.decodeNullableSerializableElement(descriptor, 6, FloatSerializer, salesPrice)
                7 -> lowestPrice = dec.decodeNullableSerializableElement(descriptor, 7, FloatSerializer, lowestPrice)
                9 -> imageUrls = dec.decodeNullableSerializableElement(descriptor, 9, ListSerializer(StringSerializer), imageUrls)
                // variants is decoded as a non-null list of ProductVariantSerializer items, unlike
                // imageUrls, which may be null.
                10 -> variants = dec.decodeSerializableElement(descriptor, 10, ListSerializer(ProductVariantSerializer), variants)
                11 -> ctaText = dec.decodeNullableSerializableElement(descriptor, 11, StringSerializer, ctaText)
                12 -> wishlist = dec.decodeNullableSerializableElement(descriptor, 12, BooleanSerializer, wishlist)
                13 -> accountId = dec.decodeNullableSerializableElement(descriptor, 13, IntSerializer, accountId)
                14 -> id = dec.decodeNullableSerializableElement(descriptor, 14, StringSerializer, id)
                15 -> availability = dec.decodeNullableSerializableElement(descriptor, 15, StringSerializer, availability)
                16 -> formattedPrice = dec.decodeNullableSerializableElement(descriptor, 16, StringSerializer, formattedPrice)
                17 -> formattedSalesPrice = dec.decodeNullableSerializableElement(descriptor, 17, StringSerializer, formattedSalesPrice)
                18 -> formattedLowestPrice = dec.decodeNullableSerializableElement(descriptor, 18, StringSerializer, formattedLowestPrice)
                else -> throw UnknownFieldException(i)
            }
            // Records the index as seen: reading productId (0) and price (5) gives 1 or 32 = 33;
            // all 19 indices fit in the low bits of the Int.
            seen = seen or (1 shl i)
            i = dec.decodeElementIndex(descriptor)
        }
        // Closes the structure only after DECODE_DONE, so the decoder has consumed the whole
        // object.
        dec.endStructure(descriptor)
        // The mask goes first so the constructor can tell absent fields from read ones; the
        // trailing argument is passed as null.
        return STRProductItem(seen, productId, productGroupId, title, url, desc, price, salesPrice, lowestPrice, currency, imageUrls, variants, ctaText, wishlist, accountId, id, availability, formattedPrice, formattedSalesPrice, formattedLowestPrice, null)
    }

    /**
     * Lists one serializer per element in index order, with nullable wrappers matching the
     * decoding branches above.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            FloatSerializer,
            FloatSerializer.nullable,
            FloatSerializer.nullable,
            StringSerializer,
            ListSerializer(StringSerializer).nullable,
            ListSerializer(ProductVariantSerializer),
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }

    /**
     * STRProductItem takes no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
