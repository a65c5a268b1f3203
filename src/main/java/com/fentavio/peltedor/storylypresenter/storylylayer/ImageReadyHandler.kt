package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView2

/** Reports a picture an image layer shows later as ready (it counts for the preload stage only). */
internal class ImageReadyHandler(private val presenter: LayerPresenter, private val layer: StoryLayerView2) : () -> Unit {
    override fun invoke() = presenter.onLayerLoaded(layer, isPreload = true)
}
