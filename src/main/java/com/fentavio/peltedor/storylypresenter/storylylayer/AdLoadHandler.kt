package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.AdLayerView

/** Reports an ad layer built (the layer stage; the ad being ready is the preload stage). */
internal class AdLoadHandler(private val presenter: LayerPresenter, private val layer: AdLayerView) : () -> Unit {
    override fun invoke() = presenter.onLayerLoaded(layer, false)
}
