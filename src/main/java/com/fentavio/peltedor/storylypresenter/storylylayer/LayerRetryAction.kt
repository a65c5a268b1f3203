/*
 * Reports its layer as loaded with no preload flag, so both pending counters in the presenter drop
 * by one.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.LayerModel

internal class LayerRetryAction(
    private val presenter: LayerPresenter,
    private val layer: LayerModel
) : () -> Unit {
    override fun invoke() {
        presenter.handleLayerLoaded(layer)
    }
}
