/*
 * Sends a POST to the feed server's products endpoint, keyed by the instance id. Its JSON body
 * lists the wanted product ids and their group ids, and the answer is routed as
 * ProductFallbackUpdate.
 */
package networkrequest

import android.content.Context
import com.fentavio.peltedor.BaseInit
import com.fentavio.peltedor.PeltedorFeed
import com.fentavio.peltedor.data.managers.processing.ProcessingListener
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Asks the feed server for the products the stories name that the app's product feed lacks. */
class ProductFallbackRequest(
    context: Context,
    peltedorInit: BaseInit,
    private val products: List<STRProductItem>
) : StorylyRequest(context, peltedorInit) {
    override val processingListener = ProcessingListener.ProductFallbackUpdate
    /**
     * Trimming the slash stops a base URL that ends in "/" from producing a double slash before
     * "stories".
     */
    override val url: String = PeltedorFeed.baseUrl().trimEnd('/') + "/stories/products?key=" + peltedorInit.peltedorId
    /**
     * The getter builds a new JSON string on every read.
     */
    override val body: String
        get() = buildJsonObject {
            put("product_ids", JsonArray(products.map { JsonPrimitive(it.productId) }))
            // Group ids are deduplicated, so three products from one group send that group id
            // once. Product ids are sent as they are, duplicates included.
            put("product_group_ids", JsonArray(products.map { JsonPrimitive(it.productGroupId) }.distinct()))
        }.toString()
}
