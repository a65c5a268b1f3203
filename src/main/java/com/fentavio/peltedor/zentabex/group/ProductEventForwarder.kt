/*
 * Passes product events to the group's onWishlistUpdate handler, replacing the caller's callbacks
 * with success and failure wrappers that hold the event, group, item and the original callbacks.
 * When onWishlistUpdate is null, the call does nothing and nothing is invoked.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRProductItem
import reels.VerticalFeedStoryGroupView

internal class ProductEventForwarder(private val group: VerticalFeedStoryGroupView) :
    (PeltedorEvent, STRProductItem?, ((Any?) -> Unit)?, ((Any?) -> Unit)?) -> Unit {
    override fun invoke(
        event: PeltedorEvent,
        item: STRProductItem?,
        success: ((Any?) -> Unit)?,
        failure: ((Any?) -> Unit)?
    ) {
        group.onWishlistUpdate?.invoke(
            event, item,
            ProductEventSuccessCallback(
                event,
                group,
                false,
                success,
                item
            ),
            ProductEventFailureCallback(group, failure, item)
        )
    }
}
