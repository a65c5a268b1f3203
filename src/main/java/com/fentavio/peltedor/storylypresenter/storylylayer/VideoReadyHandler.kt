package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.AnimatedViewOwner

/**
 * A video layer's video is ready: its length (ms) becomes the layer's duration, so the story runs
 * as long as its longest video (the preload stage).
 */
internal class VideoReadyHandler(private val presenter: LayerPresenter, private val layer: AnimatedViewOwner) : (Long) -> Unit {
    override fun invoke(duration: Long) = presenter.handleLayerLoaded(layer, duration.takeIf { it > 0 }?.toInt(), true)
}
