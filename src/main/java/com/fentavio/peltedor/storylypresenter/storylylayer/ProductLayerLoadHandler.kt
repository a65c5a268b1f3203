package com.fentavio.peltedor.storylypresenter.storylylayer

import peltedor.productlist.ProductLayerView

/** Reports a product list layer loaded (it counts for both load stages). */
internal class ProductLayerLoadHandler(private val presenter: LayerPresenter, private val layer: ProductLayerView) : () -> Unit {
    override fun invoke() = presenter.handleLayerLoaded(layer)
}
