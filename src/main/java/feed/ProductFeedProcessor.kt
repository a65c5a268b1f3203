package feed

import app.peltedor.processing.ProductConfig
import com.fentavio.peltedor.data.PeltedorData
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.data.managers.product.STRProductItem

/**
 * Fills automated shoppable groups from the app's product feed: the products of the group's feed
 * key, by product group id, go into its stories' product layers. onUpdated is called only when a
 * group was filled.
 */
class ProductFeedProcessor {
    internal fun process(data: PeltedorData, productConfig: ProductConfig, onUpdated: () -> Unit) {
        val feed = productConfig.feed ?: return
        var updated = false
        data.groupItems.filter { it.type == StoryGroupType.AUTOMATED }.forEach { group ->
            val products: Map<String, List<STRProductItem>> = feed.values.flatten().groupBy { it.productGroupId }
            group.stories.forEach { story ->
                story.media?.layers?.forEach { layer ->
                    layer.productLayerItem?.let { productGroup ->
                        productGroup.resolvedProducts = productGroup.productInformation.orEmpty()
                            .flatMap { products[it.productGroupId].orEmpty() }
                        updated = true
                    }
                }
            }
        }
        if (updated) onUpdated()
    }
}
