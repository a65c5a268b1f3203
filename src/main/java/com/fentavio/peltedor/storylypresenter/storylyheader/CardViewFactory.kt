/*
 * Creates a card view in the header owner's root context whose corner radius equals the group icon
 * size.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

import android.graphics.Color
import androidx.cardview.widget.CardView
import com.fentavio.peltedor.util.ui.STRCardView
import app.story.header.HeaderView
import app.story.header.PeltedorGroupIcon

internal class CardViewFactory(
    private val headerView: HeaderView,
    private val state: PeltedorGroupIcon
) : () -> CardView {
    override fun invoke(): CardView =
        STRCardView(headerView.owner.parentBinding.root.context, null).apply {
            // Zero elevation and a transparent background keep the card itself from drawing a
            // shadow or fill.
            cardElevation = 0f
            radius = state.iconSize
            setCardBackgroundColor(Color.TRANSPARENT)
        }
}
