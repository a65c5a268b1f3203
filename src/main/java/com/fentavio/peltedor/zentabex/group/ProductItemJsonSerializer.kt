/*
 * Appends one JSON object for a product to an array, serialized in the group's language and
 * country with no quantity.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView
import com.fentavio.peltedor.data.managers.product.STRProductItem
import nt.JsonArrayBuilder
import nt.JsonObjectBuilder

class ProductItemJsonSerializer(
    val item: STRProductItem?,
    val group: ReelsStoryGroupView
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(arrayBuilder: JsonArrayBuilder) {
        val objectBuilder = JsonObjectBuilder()
        // With a null item nothing is serialized, but an empty object is still added.
        item?.serialize(
            objectBuilder,
            group.config.language,
            group.config.country
        )
        arrayBuilder.add(objectBuilder.build())
    }
}
