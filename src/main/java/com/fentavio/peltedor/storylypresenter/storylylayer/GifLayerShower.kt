/*
 * When invoked, reports the given PeltedorTextLayer as loaded through the presenter's
 * single-argument onLayerLoaded.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.PeltedorTextLayer

internal class GifLayerShower(private val presenter: LayerPresenter, private val gifLayer: PeltedorTextLayer) : () -> Unit {
    override fun invoke() {
        presenter.onLayerLoaded(gifLayer)
    }
}
