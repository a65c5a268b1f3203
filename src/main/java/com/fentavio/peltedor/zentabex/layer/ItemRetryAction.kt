/*
 * Deferred call that hands its ProductLayerView to the layer's loadView when invoked.
 */
package com.fentavio.peltedor.zentabex.layer

import peltedor.productlist.ProductLayerView

internal class ItemRetryAction(
    val layer: LayerView,
    val item: ProductLayerView,
) : Function0<Unit> {
    override fun invoke() = this.layer.loadView(this.item)
}
