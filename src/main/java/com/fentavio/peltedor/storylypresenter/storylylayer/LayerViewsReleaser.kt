/*
 * Singleton that calls release on every layer view in the map; an empty map does nothing.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.StoryLayerView

internal object LayerViewsReleaser : (Map<*, StoryLayerView>) -> Unit {
    override fun invoke(layerViews: Map<*, StoryLayerView>) = layerViews.values.forEach { storyLayerView -> storyLayerView.release() }
}
