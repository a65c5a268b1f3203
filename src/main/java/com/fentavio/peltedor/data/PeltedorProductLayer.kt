package com.fentavio.peltedor.data

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryProductCardComponent
import kotlinx.serialization.Serializable

/**
 * A product list layer: a row of product cards, with the list's colours (each null: the view's
 * default) and, when the item has no product group, the products it carries itself.
 */
@Serializable
internal data class PeltedorProductLayer(
    val titleBackgroundColor: ColorWrapper? = null,
    val backgroundColor: ColorWrapper? = null,
    val productCardBackgroundColor: ColorWrapper? = null,
    val priceColor: ColorWrapper? = null,
    val productTextColor: ColorWrapper? = null,
    val lowestPriceColor: ColorWrapper? = null,
    val salesPriceColor: ColorWrapper? = null,
    val text: String? = null,
    val showCurrencySymbol: Boolean? = null,
    val products: List<StaticListProduct>? = null,
    val isTextVisible: Boolean? = null,
    val forceTextColor: Boolean? = null,
) : PeltedorLayer() {

    /** The products the layer shows, as one card list. */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryProductCardComponent(
            id = peltedorLayerItem.layerId,
            title = text,
            url = null,
            productList = peltedorLayerItem.productLayerItem?.products(),
            payload = peltedorLayerItem.customPayload
        )

    /** A product of the layer's own list: its title, prices as shown, link and images. */
    @Serializable
    internal data class StaticListProduct(
        val title: String? = null,
        val price: String? = null,
        val salesPrice: String? = null,
        val lowestPrice: String? = null,
        val url: String? = null,
        val imageUrls: List<String>? = null,
    )
}
