/*
 * Kept data class for a rating item with an emoji code and an integer rating, tagged with the
 * Rating component type.
 */
package com.fentavio.peltedor.zentabex

import androidx.annotation.Keep

@Keep
data class ZentaBexItemRatingComponent(
    override val id: String,
    val emojiCode: String,
    val rating: Int,
    override val customPayload: String?,
) : com.fentavio.peltedor.zentabex.ZentaBexItemComponent(
    id,
    com.fentavio.peltedor.zentabex.ZentaBexItemComponentType.Rating,
    customPayload
)
