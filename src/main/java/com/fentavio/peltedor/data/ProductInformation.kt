/*
 * Identifies a product by optional item, product and group ids.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable

@Serializable
internal class ProductInformation(val itemId: String? = null, val productId: String? = null, val productGroupId: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a base one.
        if (other == null || this::class != other::class) return false

        other as ProductInformation

        // itemId is ignored, so records that differ only there are equal and hash alike.
        if (productGroupId != other.productGroupId) return false
        if (productId != other.productId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productId?.hashCode() ?: 0
        result = 31 * result + (productGroupId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // itemId is printed as id.
        return "ProductInformation(id=$itemId, productId=$productId, productGroupId=$productGroupId)"
    }


}
