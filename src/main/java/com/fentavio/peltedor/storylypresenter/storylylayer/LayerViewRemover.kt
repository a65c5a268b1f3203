/*
 * Removes one layer, looked up by the item's layerId: its view is destroyed and detached from the
 * presenter, then its map entry is dropped.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import com.fentavio.peltedor.data.PeltedorLayerItem
import app.peltedor.ui.StoryLayerView

internal class LayerViewRemover(private val layerItem: PeltedorLayerItem, private val presenter: LayerPresenter) :
    (MutableMap<String, StoryLayerView>) -> Unit {
    override fun invoke(layerViews: MutableMap<String, StoryLayerView>) {
        layerViews[layerItem.layerId]?.also { view ->
            view.destroy()
            presenter.removeView(view)
        }
        // Runs even when no view was found; a missing id leaves the map unchanged.
        layerViews.remove(layerItem.layerId)
    }
}
