/*
 * Wraps a cart callback so that, for product-update events with a non-null item, a cart-added
 * analytics event is tracked before the received cart is handed on unchanged.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartItem

class CartAddedCallback(
    val event: AnalyticsEvent,
    val item: STRCartItem?,
    val callback: (STRCart?) -> Unit, // real callback
    val group: ReelsStoryGroupView,
    val position: Int,
    val source: PeltedorLayerItem
) : (STRCart?) -> Unit {

    override fun invoke(p1: STRCart?) {
        if (event == AnalyticsEvent.ProductUpdated) {
            item?.let {
                with(group.tracker) {
                    // Unlike the failure wrapper, tracking gets the cart received here, which may
                    // be null.
                    trackCartEvent(
                        AnalyticsEvent.ProductCartAdded,
                        it,
                        position,
                        group.peltedorGroupItem,
                        group.storyItem,
                        source,
                        p1
                    )
                }
            }
        }

        // Runs for every event, after any tracking.
        callback(p1)
    }
}
