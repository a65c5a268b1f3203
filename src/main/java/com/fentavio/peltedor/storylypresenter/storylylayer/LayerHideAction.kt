/*
 * Deferred action that asks the presenter to load the given toggleable layer with false.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import ui.ToggleableLayer

internal class LayerHideAction(private val presenter: LayerPresenter, private val layer: ToggleableLayer) : () -> Unit {
    override fun invoke() = presenter.load(layer, false)
}
