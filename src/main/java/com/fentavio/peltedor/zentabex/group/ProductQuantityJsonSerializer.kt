/*
 * Appends one JSON object for a non-null product to an array, serialized with the group's language
 * and country plus a quantity supplied by the caller.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView
import com.fentavio.peltedor.data.managers.product.STRProductItem
import nt.JsonArrayBuilder
import nt.JsonObjectBuilder

class ProductQuantityJsonSerializer(
    val item: STRProductItem,
    val group: ReelsStoryGroupView,
    val quantity: Int
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(arrayBuilder: JsonArrayBuilder) {
        val objectBuilder = JsonObjectBuilder()
        // The item is non-null, so serialize is called on every invocation, unlike the nullable
        // variants.
        item.serialize(
            objectBuilder,
            group.config.language,
            group.config.country,
            quantity
        )
        arrayBuilder.add(objectBuilder.build())
    }
}
