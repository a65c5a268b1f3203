package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView

/**
 * The layer views of one load cycle of the presenter: in the order they were made, and by layer
 * id. Each run holds the container's lock, so loads that finish on other threads see one state.
 */
internal class LayerContainer {
    lateinit var layers: MutableList<StoryLayerView>
    lateinit var layerMap: MutableMap<String, StoryLayerView>

    @Synchronized
    fun runOnLayers(action: (MutableList<StoryLayerView>) -> Unit) = action(layers)

    @Synchronized
    fun runOnLayerEvents(action: (MutableMap<String, StoryLayerView>) -> Unit) = action(layerMap)
}
