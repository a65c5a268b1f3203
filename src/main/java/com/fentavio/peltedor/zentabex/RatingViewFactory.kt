/*
 * Builds a new FavoriteActionDao, the overlay view type ShowRatingHintAnimation attaches, from the
 * held context.
 */
package com.fentavio.peltedor.zentabex

import android.content.Context
import reels.FavoriteActionDao

internal class RatingViewFactory(private val context: Context) : Function0<FavoriteActionDao> {

    override fun invoke(): FavoriteActionDao {
        return FavoriteActionDao(this.context)
    }
}
