package com.fentavio.peltedor.data

import com.fentavio.peltedor.data.managers.product.STRProductItem

/**
 * The products a layer shows: the references the feed gives, and the products found for them
 * (set once the product data has been fetched). ctaType tells whether a tap opens the link or the
 * product sheet.
 */
internal class ProductGroup(
    val productInformation: List<ProductInformation>?,
    val ctaType: e_2?,
    val productUrl: String?,
) {
    var resolvedProducts: List<STRProductItem> = emptyList()

    fun products(): List<STRProductItem> = resolvedProducts
}
