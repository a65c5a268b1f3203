package com.fentavio.peltedor.zentabex.reelslist

import android.content.Context
import androidx.cardview.widget.CardView
import com.fentavio.peltedor.util.ui.STRCardView
import app.peltedor.reels.ReelsListItemView

/**
 * Creates the avatar card view of a reels list item.
 *
 * @param context A [Context] instance used to create the card view.
 * @param reelsListItemView A [ReelsListItemView] instance whose corner radius and settings
 * style the card view.
 */
internal class ReelCardViewFactory(
    private val context: Context,
    private val reelsListItemView: ReelsListItemView
) : () -> CardView {
    /**
     * Each call builds a new card; the radius and background color come from the item view's
     * settings.
     */
    override fun invoke() = STRCardView(context, null).apply {
        val v = reelsListItemView

        // Zero elevation means the card draws no shadow.
        cardElevation = 0f
        radius = v.avatarCornerRadius
        setCardBackgroundColor(v.settings.avatarStyle.backgroundColor)
    }
}
