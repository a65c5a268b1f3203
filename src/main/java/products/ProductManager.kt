package products

import app.peltedor.layout.SynchronizedValue
import app.peltedor.processing.layerData
import app.peltedor.processing.productLayer
import app.peltedor.processing.updateProducts
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import peltedor.log.StoryLogger
import yb.CartHolder

/**
 * The products of the widget's stories: those the feed's groups carry, the product map (by product
 * group id) the layers are filled from, the wishlist and the cart.
 */
class ProductManager {
    lateinit var cart: SynchronizedValue<CartHolder>
    lateinit var productMap: SynchronizedValue<Map<String, List<STRProductItem>>>
    lateinit var fallbackProducts: SynchronizedValue<LinkedHashSet<STRProductItem>>
    lateinit var pendingProducts: SynchronizedValue<LinkedHashSet<STRProductItem>>
    val wishlist = SynchronizedValue<Set<STRProductItem>>(emptySet())
    val products = SynchronizedValue<List<STRProductItem>>(emptyList())
    val cartState: SynchronizedValue<CartHolder> get() = cart

    /** Takes the products the feed's groups carry; those the product map lacks wait for the fallback request. */
    internal fun setGroups(groups: List<StoryGroupItem>) {
        val groupProducts = groups.flatMap { it.products.orEmpty().filterIsInstance<STRProductItem>() }
        products.set(groupProducts)
        val known = productMap.get()
        fallbackProducts.set(groupProducts.filterTo(LinkedHashSet()) { known[it.productGroupId] == null })
    }

    /** Fills every story's product layers from the product map. */
    internal fun hydrate(groups: List<StoryGroupItem>?) {
        val map = productMap.get()
        val wished = wishlist.get().toList()
        groups?.forEach { group ->
            group.stories.forEach { story -> story.layerData()?.layers?.forEach { it.productLayer?.updateProducts(map, wished) } }
        }
    }

    /** The fallback request's answer: a JSON list of products, added to the product map. */
    fun setFallbackAnswer(body: String) {
        try {
            val answer = Json.parseToJsonElement(body).jsonArray.map { it.jsonObject }.map { product ->
                fun text(key: String) = product[key]?.jsonPrimitive?.contentOrNull
                STRProductItem(
                    productId = text("product_id")!!,
                    productGroupId = text("product_group_id")!!,
                    title = text("title").orEmpty(),
                    url = text("url").orEmpty(),
                    desc = text("desc"),
                    price = text("price")?.toFloatOrNull() ?: 0f,
                    salesPrice = text("sales_price")?.toFloatOrNull(),
                    currency = text("currency").orEmpty(),
                    imageUrls = product["image_urls"]?.jsonArray?.map { it.jsonPrimitive.content },
                )
            }
            productMap.set(productMap.get() + answer.groupBy { it.productGroupId })
            fallbackProducts.set(LinkedHashSet())
        } catch (e: Exception) {
            StoryLogger.warn("Product fallback answer could not be read: ${e.message}")
        }
    }
}
