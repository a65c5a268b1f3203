package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.ContainerLayer

/** Reports a promo code layer loaded. */
internal class ContainerLayerLoadHandler(private val presenter: LayerPresenter, private val layer: ContainerLayer) : () -> Unit {
    override fun invoke() = presenter.onLayerLoaded(layer)
}
