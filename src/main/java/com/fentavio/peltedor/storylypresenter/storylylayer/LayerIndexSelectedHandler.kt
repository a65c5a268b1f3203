/*
 * Passes each selected index, together with the given AdLayerView, to the presenter's
 * onLayerIndexSelected, always with the flag set to true.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.AdLayerView

internal class LayerIndexSelectedHandler(private val presenter: LayerPresenter, private val layerModel: AdLayerView) : (Int) -> Unit {
    override fun invoke(it: Int) {
        presenter.onLayerIndexSelected(layerModel, it, true)
    }
}
