/*
 * When invoked, reports the given GifLayerView to the presenter's onLayerLoaded with the second
 * argument set to true.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.GifLayerView

internal class MediaLayerShower(private val presenter: LayerPresenter, private val mediaLayer: GifLayerView) : () -> Unit {
    override fun invoke() {
        presenter.onLayerLoaded(mediaLayer, true)
    }
}
