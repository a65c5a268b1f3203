/*
 * Models a product read from serialized data, with nullable text fields and a list of image URLs.
 * Equality, hashing and printing all work over those six properties.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable

/**
 * Has no constructor parameters and every property starts as null. A key absent from the input
 * therefore leaves that field null, and callers must handle null for each one.
 */
@Serializable
internal class StaticProduct {
    val title: String? = null
    val price: String? = null
    val salesPrice: String? = null
    val lowestPrice: String? = null
    val url: String? = null
    val imageUrls: List<String>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticProduct) return false

        if (title != other.title) return false
        if (price != other.price) return false
        if (salesPrice != other.salesPrice) return false
        if (lowestPrice != other.lowestPrice) return false
        if (url != other.url) return false
        // Uses List equality, so two products match only when their image URLs are equal element
        // by element and in the same order.
        if (imageUrls != other.imageUrls) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (salesPrice?.hashCode() ?: 0)
        result = 31 * result + (lowestPrice?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (imageUrls?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StaticProduct(title=$title, price=$price, salesPrice=$salesPrice, lowestPrice=$lowestPrice" +
            ", url=$url, imageUrls=$imageUrls)"
    }

}
