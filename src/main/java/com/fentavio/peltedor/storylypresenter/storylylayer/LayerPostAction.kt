package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView

/** Queues a layer's view to be posted to the presenter once the layers stage is done. */
internal class LayerPostAction(private val layer: StoryLayerView) : (MutableList<StoryLayerView>) -> Unit {
    override fun invoke(layers: MutableList<StoryLayerView>) {
        layers.add(layer)
    }
}
