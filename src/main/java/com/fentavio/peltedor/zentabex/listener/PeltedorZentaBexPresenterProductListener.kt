/*
 * Declares the product callbacks: plain events, wishlist and cart updates, and hydration with a
 * list of product information. The wishlist and cart calls may pass callbacks through which the
 * implementer returns an updated product item or cart and an event result.
 */
package com.fentavio.peltedor.zentabex.listener

import androidx.annotation.Keep
import com.fentavio.peltedor.analytics.ZentaBexEvent
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductInformation
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult
import zentabex.dialog.StringFormatter

@Keep
interface PeltedorZentaBexPresenterProductListener {
    fun zentaBexEvent(formatter: StringFormatter, event: ZentaBexEvent)

    /**
     * The product item and both callbacks may be null. An implementer must check the callbacks
     * before replying, since a null callback leaves no way to report back.
     */
    fun zentaBexUpdateWishlistEvent(
        formatter: StringFormatter,
        productItem: STRProductItem?,
        event: ZentaBexEvent,
        onProductItemUpdated: ((STRProductItem) -> Unit)?,
        onWishlistEventResult: ((STRWishlistEventResult) -> Unit)?
    )

    fun zentaBexUpdateCartEvent(
        formatter: StringFormatter,
        event: ZentaBexEvent,
        cart: STRCart?,
        cartItem: STRCartItem?,
        onCartUpdated: ((STRCart) -> Unit)?,
        onCartEventResult: ((STRCartEventResult) -> Unit)?
    )

    fun zentaBexHydration(formatter: StringFormatter, productInformation: List<STRProductInformation>)
}
