/*
 * Passes a group item and an item, either of which may be null, to the group's onProductsRequested
 * handler; when no handler is set, the call is silently dropped.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.PeltedorItem
import reels.VerticalFeedStoryGroupView

internal class ProductsRequestedCallback(private val group: VerticalFeedStoryGroupView) : (StoryGroupItem?, PeltedorItem?) -> Unit {
    override fun invoke(groupItem: StoryGroupItem?, item: PeltedorItem?) {
        group.onProductsRequested?.let {
            it.invoke(groupItem, item)
        }
    }
}
