package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView

/** Releases every layer view of the cycle and forgets them. */
internal object LayerClearAction : (MutableList<StoryLayerView>) -> Unit {
    override fun invoke(layers: MutableList<StoryLayerView>) {
        layers.forEach { it.release() }
        layers.clear()
    }
}
