/*
 * Forwards a layer item, an optional action URL and an optional product list to the presenter's
 * onUserActionClicked. It does nothing while that callback is null.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import com.fentavio.peltedor.data.PeltedorLayerItem

internal class LayerActionClickedNotifier(private val presenter: LayerPresenter) : (PeltedorLayerItem, String?, List<*>?) -> Unit {
    override fun invoke(layerItem: PeltedorLayerItem, actionUrl: String?, products: List<*>?) {
        presenter.onUserActionClicked?.invoke(layerItem, actionUrl, products)
    }
}
