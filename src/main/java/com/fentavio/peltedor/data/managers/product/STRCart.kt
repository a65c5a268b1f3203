package com.fentavio.peltedor.data.managers.product

import com.fentavio.peltedor.analytics.PeltedorEvent

/** The shopper's cart as the app hands it to the widget: its lines and totals. */
data class STRCart(
    val items: List<STRCartItem>,
    val totalPrice: Float,
    val oldTotalPrice: Float? = null,
    val currency: String,
)

/** One cart line: a product and how many of it. */
data class STRCartItem(
    val item: STRProductItem?,
    val quantity: Int,
    val totalPrice: Float? = null,
    val oldTotalPrice: Float? = null,
)

/** The app's answer to a cart action of the widget; message is shown to the user. */
data class STRCartEventResult(
    val event: PeltedorEvent,
    val message: String?,
)

/** The app's answer to a wishlist action of the widget; message is shown to the user. */
data class STRWishlistEventResult(
    val event: PeltedorEvent,
    val message: String?,
)

/** Which product the widget asks the app about. */
data class STRProductInformation(
    val productId: String?,
    val productGroupId: String?,
)
