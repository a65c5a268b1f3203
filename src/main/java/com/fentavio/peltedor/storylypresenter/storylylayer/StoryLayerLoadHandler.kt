package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView2

/** Reports an image layer loaded (its picture has arrived; it counts for both load stages). */
internal class StoryLayerLoadHandler(private val presenter: LayerPresenter, private val layer: StoryLayerView2) : () -> Unit {
    override fun invoke() = presenter.onLayerLoaded(layer)
}
