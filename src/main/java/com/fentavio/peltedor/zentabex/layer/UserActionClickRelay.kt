/*
 * Forwards the swipe action view's clicks, with the item, optional string and optional list
 * unchanged, to the LayerView's onUserActionClicked, or drops them while it is null.
 */
package com.fentavio.peltedor.zentabex.layer

import com.fentavio.peltedor.data.PeltedorLayerItem
import listeners.UserActionHandler

internal class UserActionClickRelay(
    // receiver = LayerView
    private val receiver: LayerView
) : UserActionHandler {
    override fun invoke(layerItem: PeltedorLayerItem, p2: String?, p3: List<*>?) {
        receiver.onUserActionClicked?.invoke(
            layerItem,
            p2,
            p3
        )
    }
}
