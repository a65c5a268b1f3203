/*
 * Relays a wishlist event and optional product to onWishlistUpdate with its success and failure
 * callbacks; if that is null, neither callback is called here.
 */
package com.fentavio.peltedor.zentabex.layer

import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRProductItem
import callbacks.WishlistHandler

internal class WishlistUpdateForwarder(val layer: LayerView) : WishlistHandler {
    override fun invoke(
        event: PeltedorEvent,
        data: STRProductItem?,
        onSuccess: ((Boolean) -> Unit)?,
        onFail: ((String) -> Unit)?,
    ) {
        this.layer.onWishlistUpdate?.invoke(event, data, onSuccess, onFail)
    }
}
