/*
 * Passes its captured timestamp to updateTime on each layer view, so every view gets the same
 * value.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView

internal class LayerTimeUpdater(private val timestamp: Long) : (Map<*, StoryLayerView>) -> Unit {
    override fun invoke(layerViews: Map<*, StoryLayerView>) = layerViews.values.forEach { storyLayerView -> storyLayerView.updateTime(timestamp) }
}
