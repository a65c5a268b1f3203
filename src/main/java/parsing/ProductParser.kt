package parsing

import app.peltedor.processing.ProductConfig
import app.peltedor.processing.TemplateParser
import app.peltedor.processing.serializer
import com.fentavio.peltedor.data.PeltedorData
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.managers.product.STRProductItem
import org.json.JSONArray
import org.json.JSONObject

/** Reads the product data of the feed: the app's product feed for re-read data, shoppable groups. */
class ProductParser {
    /**
     * Hands the products the app's product feed has for the data's groups, by product group id,
     * to onParsed.
     */
    internal fun processUserData(data: PeltedorData, productConfig: ProductConfig, onParsed: (Map<String, List<STRProductItem>>) -> Unit) {
        val feed = productConfig.feed ?: return
        val groupIds = data.groupItems.flatMap { group ->
            group.stories.flatMap { story -> story.media?.layers.orEmpty().flatMap { it.productLayerItem?.productInformation.orEmpty() } }
        }.mapNotNull { it.productGroupId }.toSet()
        onParsed(feed.values.flatten().filter { it.productGroupId in groupIds }.groupBy { it.productGroupId })
    }

    /** The story groups of a client shoppable answer ("story_groups"), read like the feed's groups. */
    internal fun parseShoppableGroups(productConfig: ProductConfig, groups: JSONArray): List<StoryGroupItem> {
        val feed = JSONObject().put("groups", groups).toString()
        return TemplateParser().jsonLazy.value.decodeFromString(PeltedorData.serializer(), feed).groupItems
    }
}
