/*
 * Appends one JSON object for a cart item to an array, filled from the item's product in the
 * group's language and country with the item's quantity.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView
import com.fentavio.peltedor.data.managers.product.STRCartItem
import nt.JsonArrayBuilder
import nt.JsonObjectBuilder

class CartItemJsonSerializer(
    val item: STRCartItem?,
    val group: ReelsStoryGroupView
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(arrayBuilder: JsonArrayBuilder) {
        val objectBuilder = JsonObjectBuilder()
        // A null item, or one with no product, still adds an empty object, so the array grows by
        // exactly one.
        if (item != null) {
            item.item?.serialize(
                objectBuilder,
                group.config.language,
                group.config.country,
                item.quantity
            )
        }
        arrayBuilder.add(objectBuilder.build())
    }
}
