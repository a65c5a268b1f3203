/*
 * Forwards a clicked action with its layer item and options list, unchanged, to
 * onUserActionClicked; nothing happens when that is null.
 */
package com.fentavio.peltedor.zentabex.layer

import com.fentavio.peltedor.data.PeltedorLayerItem
import callbacks.UserActionHandler

internal class UserActionClickCallback(val layer: LayerView) : UserActionHandler {
    override fun invoke(layerItem: PeltedorLayerItem, action: String?, options: List<String?>?) {
        this.layer.onUserActionClicked?.invoke(layerItem, action, options)
    }
}
