/*
 * Reports its one quiz layer to the presenter as loaded, counting it only as a preload.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.QuizLayerView2

internal class LayerLoadedAction(
    private val presenter: LayerPresenter,
    private val layer: QuizLayerView2
) : () -> Unit {

    override fun invoke() {
        presenter.handleLayerLoaded(layer, isPreload = true)
    }
}
