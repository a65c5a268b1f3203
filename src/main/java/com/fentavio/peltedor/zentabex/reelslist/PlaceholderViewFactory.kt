package com.fentavio.peltedor.zentabex.reelslist

import android.content.Context
import android.view.View
import app.cover.VideoPlayerView

/**
 * Creates a hidden [VideoPlayerView].
 *
 * @param context A [Context] instance used to create the view.
 */
internal class PlaceholderViewFactory(
    private val context: Context
) : () -> View {
    override fun invoke() = VideoPlayerView(context).apply {
        // GONE keeps the player out of layout and drawing until it is made visible.
        visibility = View.GONE
    }
}
