/*
 * Wraps a cart callback so that a failed add-to-cart is recorded first. Each result triggers a
 * ProductCartAddFailed cart event carrying the cart item, its index, the source layer and the
 * group's current group item, item and cart. The result is then passed on unchanged.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem
import reels.VerticalFeedStoryGroupView

internal class ProductCartAddFailedCallback(
    private val _context: VerticalFeedStoryGroupView,
    private val _cartItem: STRCartItem,
    private val _index: Int,
    private val _source: PeltedorLayerItem,
    private val _onCartCallback: (STRCartEventResult) -> Unit
) : (STRCartEventResult) -> Unit {
    override fun invoke(it: STRCartEventResult) {
        _context.tracker.trackCartEvent(
            AnalyticsEvent.ProductCartAddFailed,
            _cartItem,
            _index,
            _context.peltedorGroupItem,
            _context.peltedorItem,
            _source,
            _context.cart
        )
        _onCartCallback.invoke(it)
    }
}
