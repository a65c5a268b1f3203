/*
 * Kept data class for a swipe-action item holding text, an optional action URL and optional
 * products, passed to the base class with the SwipeAction type.
 */
package com.fentavio.peltedor.zentabex

import androidx.annotation.Keep
import com.fentavio.peltedor.data.managers.product.STRProductItem

@Keep
data class ZentaBexItemSwipeComponent(
    override val id: String,
    val text: String,
    val actionUrl: String?,
    val products: List<STRProductItem>?,
    override val customPayload: String?
) : com.fentavio.peltedor.zentabex.ZentaBexItemComponent(
    id,
    com.fentavio.peltedor.zentabex.ZentaBexItemComponentType.SwipeAction,
    customPayload
)
