/*
 * Adds one object to the given JsonArrayBuilder per call. The product serializes itself into that
 * object using the group's configured country and language, and with no product the object stays
 * empty, as {}.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject
import reels.VerticalFeedStoryGroupView

internal class ProductJsonArrayWriter(
    private val _productItem: STRProductItem?,
    private val _group: VerticalFeedStoryGroupView
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(it: JsonArrayBuilder) {
        it.add(
            buildJsonObject {
                _productItem?.serialize(
                    target = this,
                    country = _group.config.country,
                    language = _group.config.language
                )
            }
        )
    }
}
