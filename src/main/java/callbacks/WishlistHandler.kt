package callbacks

import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRProductItem

/** A product's wishlist change: its event, the product, then the success and failure callbacks. */
internal typealias WishlistHandler = (PeltedorEvent, STRProductItem?, ((Any?) -> Unit)?, ((Any?) -> Unit)?) -> Unit
