/*
 * Pushes one fixed timestamp to updateProgress on every layer view in the map, ignoring keys.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView

internal class LayerProgressUpdater(private val timestamp: Long) : (Map<*, StoryLayerView>) -> Unit {
    override fun invoke(layerViews: Map<*, StoryLayerView>) = layerViews.values.forEach { storyLayerView -> storyLayerView.updateProgress(timestamp) }
}
