/*
 * When invoked, reports the given ActionLayerView as loaded through the presenter's
 * single-argument onLayerLoaded.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.ActionLayerView

internal class ShapeLayerShower(private val presenter: LayerPresenter, private val shapeLayer: ActionLayerView) : () -> Unit {
    override fun invoke() {
        presenter.onLayerLoaded(shapeLayer)
    }
}
