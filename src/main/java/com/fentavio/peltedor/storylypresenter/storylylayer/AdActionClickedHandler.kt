package com.fentavio.peltedor.storylypresenter.storylylayer

import callbacks.UserActionHandler
import com.fentavio.peltedor.data.PeltedorLayerItem

/** An ad's action was clicked: its link goes to the presenter's onUserActionClicked; dropped when it is unset. */
internal class AdActionClickedHandler(private val presenter: LayerPresenter) : UserActionHandler {
    override fun invoke(layerItem: PeltedorLayerItem, genericLink: String?, behaviourList: List<*>?) =
        presenter.onUserActionClicked?.invoke(layerItem, genericLink, behaviourList) ?: Unit
}
