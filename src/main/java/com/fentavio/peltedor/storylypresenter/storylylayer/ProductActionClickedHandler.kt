package com.fentavio.peltedor.storylypresenter.storylylayer

import callbacks.UserActionHandler
import com.fentavio.peltedor.data.PeltedorLayerItem

/** A product of the list was opened: its link and products go to the presenter's onUserActionClicked; dropped when it is unset. */
internal class ProductActionClickedHandler(private val presenter: LayerPresenter) : UserActionHandler {
    override fun invoke(layerItem: PeltedorLayerItem, genericLink: String?, behaviourList: List<*>?) =
        presenter.onUserActionClicked?.invoke(layerItem, genericLink, behaviourList) ?: Unit
}
