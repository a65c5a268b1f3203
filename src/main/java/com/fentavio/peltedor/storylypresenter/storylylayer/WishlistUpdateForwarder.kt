/*
 * Relays wishlist events, with the product item and success and error callbacks, to the
 * presenter's onWishlistUpdate listener.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import callbacks.WishlistHandler
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRProductItem

internal class WishlistUpdateForwarder(private val presenter: LayerPresenter) : WishlistHandler {
    /**
     * With no listener set the call returns Unit and neither onSuccess nor onError runs.
     */
    override fun invoke(event: PeltedorEvent, item: STRProductItem?, onSuccess: ((Any?) -> Unit)?, onError: ((Any?) -> Unit)?) =
        presenter.onWishlistUpdate?.invoke(event, item, onSuccess, onError) ?: Unit
}
