/*
 * Calls destroy on every view among the map's values, in iteration order; keys are ignored and an
 * empty map does nothing.
 */
package com.fentavio.peltedor.zentabex.layer

import com.fentavio.peltedor.data.PeltedorLayerItem
import app.peltedor.ui.StoryLayerView

internal object ViewsDestroyer : Function1<Map<PeltedorLayerItem, StoryLayerView>, Unit> {
    override fun invoke(data: Map<PeltedorLayerItem, StoryLayerView>) {
        data.values.forEach(StoryLayerView::destroy)
    }
}
