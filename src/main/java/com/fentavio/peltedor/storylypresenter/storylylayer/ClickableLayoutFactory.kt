/*
 * Builds a new clickable RelativeLayout on each call, whose clicks go to a DispatchClickListener
 * made from the given GifLayerView and the value 24.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import app.peltedor.ui.GifLayerView
import app.reels.DispatchClickListener

internal class ClickableLayoutFactory(
    private val context: Context,
    private val clickListener: GifLayerView
) : () -> View {

    override fun invoke(): View =
        RelativeLayout(context).apply {
            setOnClickListener(
                DispatchClickListener(clickListener, 24)
            )
        }
}
