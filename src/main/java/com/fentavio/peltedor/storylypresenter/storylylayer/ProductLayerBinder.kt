/*
 * Sends a selected product to a product layer by filtering the map's views down to
 * ProductLayerView instances.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import com.fentavio.peltedor.data.managers.product.STRProductItem
import peltedor.productlist.ProductLayerView
import app.peltedor.ui.StoryLayerView

internal class ProductLayerBinder(private val product: STRProductItem) : (Map<*, StoryLayerView>) -> Unit {
    override fun invoke(layerViews: Map<*, StoryLayerView>) {
        // Only the first product layer receives the selected product
        layerViews.values.filterIsInstance<ProductLayerView>().firstOrNull()?.updateSelectedProduct(product)
    }
}
