package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView

/** Puts every layer view back to its state before any user action. */
internal object LayerResetAction : (MutableMap<String, StoryLayerView>) -> Unit {
    override fun invoke(layerViews: MutableMap<String, StoryLayerView>) = layerViews.values.forEach { it.reset() }
}
