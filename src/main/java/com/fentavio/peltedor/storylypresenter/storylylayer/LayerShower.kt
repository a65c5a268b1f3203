/*
 * When invoked, reports the given ActionButtonLayer as loaded through the presenter's
 * single-argument onLayerLoaded.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.ActionButtonLayer

internal class LayerShower(private val presenter: LayerPresenter, private val clickTarget: ActionButtonLayer) : () -> Unit {
    override fun invoke() {
        presenter.onLayerLoaded(clickTarget)
    }
}
