/*
 * Tracks a ProductCartAdded cart event, then forwards the received cart, which may be null, to the
 * wrapped callback untouched. The group item, item and cart are read from the group at invoke
 * time, not when the callback is built.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartItem
import reels.VerticalFeedStoryGroupView

internal class ProductCartAddedCallback(
    private val _context: VerticalFeedStoryGroupView,
    private val _cartItem: STRCartItem,
    private val _index: Int,
    private val _source: PeltedorLayerItem,
    private val _onCartCallback: (STRCart?) -> Unit
) : (STRCart?) -> Unit {
    override fun invoke(it: STRCart?) {
        _context.tracker.trackCartEvent(
            AnalyticsEvent.ProductCartAdded,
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
