/*
 * Appends exactly one JSON object to the array being built. The object is filled by serializing
 * the product with the group config's country and language, and a null product still adds an
 * object, an empty one.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject
import reels.VerticalFeedStoryGroupView

internal class ProductJsonArrayBuilder(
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
