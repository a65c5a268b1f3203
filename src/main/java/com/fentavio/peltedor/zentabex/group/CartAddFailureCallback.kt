/*
 * Wraps a cart-result callback so that, for product-update events, a cart-add-failure analytics
 * event is tracked before the result is passed on. The wrapped callback runs with the same result
 * whether or not tracking happens.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem

class CartAddFailureCallback(
    val event: AnalyticsEvent,
    val item: STRCartItem?,
    val callback: (STRCartEventResult) -> Unit, // real callback
    val group: ReelsStoryGroupView,
    val position: Int,
    val source: PeltedorLayerItem
) : (STRCartEventResult) -> Unit {

    override fun invoke(p1: STRCartEventResult) {
        // Only ProductUpdated leads to tracking; any other event, or a null item, goes straight to
        // the wrapped callback.
        if (event == AnalyticsEvent.ProductUpdated) {
            item?.let {
                with(group.tracker) {
                    // The cart argument is the group's current cart, not the received result.
                    trackCartEvent(
                        AnalyticsEvent.ProductCartAddFailed,
                        it,
                        position,
                        group.peltedorGroupItem,
                        group.storyItem,
                        source,
                        group.cart
                    )
                }
            }
        }

        callback(p1)
    }
}
