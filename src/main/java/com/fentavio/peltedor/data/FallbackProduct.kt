/*
 * Mutable product record in which every property is nullable and starts as null, so a JSON object
 * that lacks any key still decodes with the generated kotlinx.serialization serializer. Equality
 * and hashing cover all fourteen properties, and toString prints each of them.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class FallbackProduct {
    var id: String? = null
    var accountId: Int? = null
    var productId: String? = null
    var productGroupId: String? = null
    var title: String? = null
    var description: String? = null
    var url: String? = null
    /**
     * equals compares this list by content, so two products with the same URLs in the same order
     * match even when the lists are different instances.
     */
    var imageUrls: ArrayList<String>? = null
    var salesPrice: Double? = null
    var price: Double? = null
    var lowestPrice: Double? = null
    var priceCurrency: String? = null
    var availability: String? = null
    /**
     * The element type is resolved through a contextual serializer registered for Any in the Json
     * instance's serializers module. Without such a registration, encoding or decoding these
     * elements fails.
     */
    var variants: List<@Contextual Any>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FallbackProduct) return false
        if (id != other.id) return false
        if (accountId != other.accountId) return false
        if (productId != other.productId) return false
        if (productGroupId != other.productGroupId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (url != other.url) return false
        if (imageUrls != other.imageUrls) return false
        // Boxing via Any? makes these Double checks use equals, so NaN equals NaN and 0.0 differs
        // from -0.0, which matches Double.hashCode.
        if (salesPrice as Any? != other.salesPrice) return false
        if (price as Any? != other.price) return false
        if (lowestPrice as Any? != other.lowestPrice) return false
        if (priceCurrency != other.priceCurrency) return false
        if (availability != other.availability) return false
        if (variants != other.variants) return false

        return true
    }

    /**
     * Uses the same fields as equals, with each null counting as 0. Every field is a var, so
     * changing one after the object is stored in a hash set or used as a map key changes its hash,
     * and the entry can no longer be found.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (accountId?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (productGroupId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (imageUrls?.hashCode() ?: 0)
        result = 31 * result + (salesPrice?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (lowestPrice?.hashCode() ?: 0)
        result = 31 * result + (priceCurrency?.hashCode() ?: 0)
        result = 31 * result + (availability?.hashCode() ?: 0)
        result = 31 * result + (variants?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FallbackProduct(" +
            "id=$id, " +
            "accountId=$accountId, " +
            "productId=$productId, " +
            "productGroupId=$productGroupId, " +
            "title=$title, " +
            "description=$description, " +
            "url=$url, " +
            "imageUrls=$imageUrls, " +
            "salesPrice=$salesPrice, " +
            "price=$price, " +
            "lowestPrice=$lowestPrice, " +
            "priceCurrency=$priceCurrency, " +
            "availability=$availability, " +
            "variants=$variants)"
    }
}
