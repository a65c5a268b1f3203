/*
 * Posts each layer of a list to the presenter in list order. An empty list posts nothing.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView

internal class LayerBatchHandler(
    private val presenter: LayerPresenter
) : (List<StoryLayerView>) -> Unit {

    override fun invoke(layers: List<StoryLayerView>) {
        layers.forEach { layer ->
            presenter.postLayer(layer)
        }
    }
}
