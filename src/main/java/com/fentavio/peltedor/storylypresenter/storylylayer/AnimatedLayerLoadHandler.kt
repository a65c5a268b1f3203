package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.AnimatedViewOwner

/** Reports a video layer built (the layer stage; the video being ready is the preload stage). */
internal class AnimatedLayerLoadHandler(private val presenter: LayerPresenter, private val layer: AnimatedViewOwner) : () -> Unit {
    override fun invoke() = presenter.onLayerLoaded(layer, false)
}
