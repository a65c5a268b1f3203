package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.GifLayerView

/** Reports a product card built (the layer stage; its image is the preload stage). */
internal class GifLayerLoadHandler(private val presenter: LayerPresenter, private val layer: GifLayerView) : () -> Unit {
    override fun invoke() = presenter.onLayerLoaded(layer, false)
}
