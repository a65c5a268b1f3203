/*
 * When a count-down layer has loaded, this tells the presenter by calling onLayerLoaded with only
 * that layer.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.ParticleEffectView

/** Reports a count-down layer loaded. */
internal class ParticleLayerLoadHandler(private val presenter: LayerPresenter, private val layer: ParticleEffectView) : () -> Unit {
    override fun invoke() = presenter.onLayerLoaded(layer)
}
