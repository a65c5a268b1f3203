/*
 * Stateless singleton that calls pause on every layer view in the map, ignoring keys.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView

internal object LayerStopAll : (Map<*, StoryLayerView>) -> Unit {
    override fun invoke(layerViews: Map<*, StoryLayerView>) = layerViews.values.forEach { storyLayerView -> storyLayerView.pause() }
}
