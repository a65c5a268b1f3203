/*
 * Singleton that calls stop on each layer view in the given map, ignoring keys.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView

internal object LayerViewsStopper : (Map<*, StoryLayerView>) -> Unit {
    override fun invoke(layerViews: Map<*, StoryLayerView>) = layerViews.values.forEach { storyLayerView -> storyLayerView.stop() }
}
