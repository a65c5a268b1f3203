package app.peltedor.processing

import app.peltedor.layout.SynchronizedValue
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.DataConfig
import com.fentavio.peltedor.data.PeltedorData
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.PeltedorItemMedia
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorUserData
import com.fentavio.peltedor.data.ProductGroup
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRProductItem
import yb.CartHolder

/** The data model's members under the names PeltedorDataProcessor reads them by. */

/** Errors of single groups; the model's serializer fails the whole feed instead, so there are none. */
internal val PeltedorData.parseErrors: Map<String, Throwable>? get() = null

/** The font the feed asks for; the feed's data config carries none. */
internal val DataConfig.font: String? get() = null

/** The user's A/B set values the feed sends, as key/value pairs. */
internal val PeltedorUserData.keyValues: Map<String, String> get() = abSets ?: emptyMap()

/** A story can be played when it has what its type shows: image stories always, the others a video. */
internal val PeltedorItem.isPlayable: Boolean get() = type == StoryType.Image || videoUrl != null

internal fun PeltedorItem.layerData(): PeltedorItemMedia? = media

internal val PeltedorLayerItem.productLayer: ProductGroup? get() = productLayerItem

/** The feed key of an automated shoppable group; the feed's groups carry none. */
internal val StoryGroupItem.feedKey: String? get() = null

/**
 * Resolves the layer's products from productMap (by product group id, then product id), marking
 * the ones on the wishlist.
 */
internal fun ProductGroup.updateProducts(productMap: Map<String, List<STRProductItem>>, wishlist: List<STRProductItem>) {
    resolvedProducts = productInformation.orEmpty().flatMap { info ->
        productMap[info.productGroupId].orEmpty().filter { info.productId == null || it.productId == info.productId }
    }.map { product -> if (wishlist.any { it.productId == product.productId }) product.copy(wishlist = true) else product }
}

/** Reads the value under its lock. */
internal fun <T, R> SynchronizedValue<T>.read(f: (T) -> R): R = synchronized(this) { f(value) }

/** The cart listener kept in the holder. */
@Suppress("UNCHECKED_CAST")
internal val CartHolder.onCartUpdated: ((STRCart) -> Unit)? get() = callback as? (STRCart) -> Unit

/** The product settings of a widget: an app-given product feed per feed key, and the fallback switch. */
internal class ProductConfig(
    val feed: Map<String, List<STRProductItem>>? = null,
    val isFallbackEnabled: Boolean = false
)

/** The widget's product settings; the app's settings (STRConfig) give none, so no feed and no fallback. */
internal val STRConfig.product: ProductConfig get() = ProductConfig()

/** The story bar settings of PeltedorConfig (thematic icon label); the app's settings give none. */
internal class GroupConfig(val iconThematicImageLabel: String?)

internal val PeltedorConfig.group: GroupConfig? get() = null
