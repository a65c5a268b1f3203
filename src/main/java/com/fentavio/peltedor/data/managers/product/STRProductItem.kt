@file:Suppress("DEPRECATION_ERROR")

package com.fentavio.peltedor.data.managers.product

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.SerializationConstructorMarker

/** A product shown in stories (product tag, card, sheet), as the product feed gives it. */
@Serializable
data class STRProductItem(
    val productId: String,
    val productGroupId: String,
    val title: String,
    val url: String,
    val desc: String? = null,
    val price: Float,
    val salesPrice: Float? = null,
    val lowestPrice: Float? = null,
    val currency: String,
    val imageUrls: List<String>? = null,
    val variants: List<STRProductVariant> = emptyList(),
    val ctaText: String? = null,
    val wishlist: Boolean? = null,
    val accountId: Int? = null,
    val id: String? = null,
    val availability: String? = null,
    var formattedPrice: String? = null,
    var formattedSalesPrice: String? = null,
    var formattedLowestPrice: String? = null,
) {
    /** The decoder's constructor: bit i of seen tells whether element i was in the input. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        seen: Int, productId: String?, productGroupId: String?, title: String?, url: String?, desc: String?,
        price: Float, salesPrice: Float?, lowestPrice: Float?, currency: String?, imageUrls: List<String>?,
        variants: List<*>?, ctaText: String?, wishlist: Boolean?, accountId: Int?, id: String?,
        availability: String?, formattedPrice: String?, formattedSalesPrice: String?, formattedLowestPrice: String?,
        marker: SerializationConstructorMarker?
    ) : this(
        productId!!, productGroupId!!, title!!, url!!, desc, price, salesPrice, lowestPrice, currency!!, imageUrls,
        (variants as List<STRProductVariant>?) ?: emptyList(), ctaText, wishlist, accountId, id, availability,
        formattedPrice, formattedSalesPrice, formattedLowestPrice
    )

    /** Whether other shows the same thing (what lists redraw on); identity and account are ignored. */
    fun isContentSame(other: STRProductItem?): Boolean =
        other != null && productId == other.productId && productGroupId == other.productGroupId &&
            title == other.title && url == other.url && desc == other.desc && price == other.price &&
            salesPrice == other.salesPrice && lowestPrice == other.lowestPrice && currency == other.currency &&
            imageUrls == other.imageUrls && variants == other.variants && ctaText == other.ctaText &&
            wishlist == other.wishlist && availability == other.availability
}

/** One variant (size, colour...) of a product. */
@Serializable
data class STRProductVariant(
    val name: String,
    val value: String,
    val key: String? = null,
    val order: Int = 0,
)
