package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.AdLayerView

/** An ad layer's ad is laid out (its measured height given): the preload stage. */
internal class AdReadyHandler(private val presenter: LayerPresenter, private val layer: AdLayerView) : (Int) -> Unit {
    override fun invoke(height: Int) = presenter.onLayerLoaded(layer, true)
}
