/*
 * Hands each click's layer item, URL and product list straight to the presenter's
 * onUserActionClicked. Nothing happens while that callback is null.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import com.fentavio.peltedor.data.PeltedorLayerItem

internal class LayerActionClickedNotifierTwo(private val presenter: LayerPresenter) : (PeltedorLayerItem, String?, List<*>?) -> Unit {
    override fun invoke(layerItem: PeltedorLayerItem, actionUrl: String?, products: List<*>?) {
        presenter.onUserActionClicked?.invoke(layerItem, actionUrl, products)
    }
}
