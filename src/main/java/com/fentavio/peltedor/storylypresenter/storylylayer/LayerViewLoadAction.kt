/*
 * Binds a FrameLayerView to the presenter so that a later no-argument call runs presenter.load on
 * it.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.FrameLayerView

internal class LayerViewLoadAction(private val presenter: LayerPresenter, private val layerView: FrameLayerView) : () -> Unit {
    override fun invoke() = presenter.load(layerView)
}
