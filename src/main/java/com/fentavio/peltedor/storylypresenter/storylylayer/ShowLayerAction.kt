/*
 * When invoked, reports the given AdLayerView to the presenter's onLayerLoaded with the second
 * argument set to false.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.AdLayerView

internal class ShowLayerAction(private val presenter: LayerPresenter, private val layerModel: AdLayerView) : () -> Unit {
    override fun invoke() {
        presenter.onLayerLoaded(layerModel, false)
    }
}
