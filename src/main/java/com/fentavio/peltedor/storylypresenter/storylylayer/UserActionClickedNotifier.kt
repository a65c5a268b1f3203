/*
 * Forwards a layer item, its optional generic link and its behaviour list to the presenter's
 * onUserActionClicked listener, returning Unit when none is set.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import callbacks.UserActionHandler
import com.fentavio.peltedor.data.PeltedorLayerItem

internal class UserActionClickedNotifier(private val presenter: LayerPresenter) : UserActionHandler {
    override fun invoke(layerItem: PeltedorLayerItem, genericLink: String?, behaviourList: List<Any?>?) =
        presenter.onUserActionClicked?.invoke(layerItem, genericLink, behaviourList) ?: Unit
}
