package com.fentavio.peltedor.data.managers.processing

import app.peltedor.processing.PeltedorDataProcessor
import com.fentavio.peltedor.data.managers.product.STRProductItem

/** Takes the products the parser found for re-read user data into the product map. */
internal class ProductParseCallback(private val manager: PeltedorDataProcessor) : (Map<String, List<STRProductItem>>) -> Unit {
    override fun invoke(products: Map<String, List<STRProductItem>>) {
        val productMap = manager.productManager.productMap
        productMap.set(productMap.get() + products)
    }
}
