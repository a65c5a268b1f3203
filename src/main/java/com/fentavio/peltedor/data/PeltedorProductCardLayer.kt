/*
 * Holds the serialized content and styling of a product card layer and converts it to a
 * StoryProductCardComponent. Only the title, actionUrl, layer id, payload and the layer item's
 * products reach the component. Image, price, radius and color fields stay on this object for
 * whatever reads the layer directly.
 */
package com.fentavio.peltedor.data

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryProductCardComponent
import kotlinx.serialization.Serializable
import layer.StorylyLayerBase

@Serializable
internal data class PeltedorProductCardLayer(
    val imageUrl: String,
    val borderRadius: Float = 0.0f,
    val title: String? = null,
    val titleColor: ColorWrapper? = null,
    val isBold: Boolean = true,
    val isItalic: Boolean = false,
    val price: String? = null,
    val priceIsBold: Boolean = true,
    val priceIsItalic: Boolean = false,
    val priceColor: ColorWrapper? = null,
    val oldPrice: String? = null,
    val lowestPrice: String? = null,
    val oldPriceIsBold: Boolean = false,
    val oldPriceIsItalic: Boolean = false,
    val oldPriceColor: ColorWrapper? = null,
    val lowestPriceColor: ColorWrapper? = null,
    val iconColor: ColorWrapper? = null,
    val iconBackgroundColor: ColorWrapper? = null,
    val primaryColor: ColorWrapper? = null,
    val secondaryColor: ColorWrapper? = null,
    val backgroundColor: ColorWrapper? = null,
    val borderColor: ColorWrapper? = null,
    val actionUrl: String?
) : StorylyLayerBase() {
    override fun toComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryProductCardComponent(
            id = peltedorLayerItem.layerId,
            title = title,
            url = actionUrl,
            productList = peltedorLayerItem.productLayerItem?.let {
                // Copies products() into a new ArrayList; a null productLayerItem makes
                // productList null rather than an empty list.
                ArrayList(it.products())
            },
            payload = peltedorLayerItem.customPayload
        )
    }
}
