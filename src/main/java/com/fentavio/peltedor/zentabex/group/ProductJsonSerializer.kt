/*
 * Appends one product to a JSON array being built. The product serializes itself into a fresh JSON
 * object using the presenter's configured language and country, and that object is added as one
 * array element.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject
import app.reels.ReelsStoryGroupView

internal class ProductJsonSerializer(
    private val item: STRProductItem,
    private val presenter: ReelsStoryGroupView,
) : Function1<JsonArrayBuilder, Unit> {

    override fun invoke(builder: JsonArrayBuilder) {
        val jb = buildJsonObject {
            item.serialize(this, presenter.config.language, presenter.config.country)
        }
        builder.add(jb)
    }
}
