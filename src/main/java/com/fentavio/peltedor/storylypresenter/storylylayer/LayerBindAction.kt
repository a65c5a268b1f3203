/*
 * Adds one layer view to a map keyed by layer id, which is the shape of action that
 * LayerContainer.runOnLayerEvents takes.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView
import com.fentavio.peltedor.data.PeltedorLayerItem

/** Registers a layer's view under its layer id. */
internal class LayerBindAction(
    private val layerItem: PeltedorLayerItem,
    private val layer: StoryLayerView
) : (MutableMap<String, StoryLayerView>) -> Unit {
    override fun invoke(layerViews: MutableMap<String, StoryLayerView>) {
        // If the map already has this layer id, this view replaces the earlier one.
        layerViews[layerItem.layerId] = layer
    }
}
