/*
 * Asks the presenter to load the given toggleable layer with true when invoked.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import ui.ToggleableLayer

internal class LayerShowAction(private val presenter: LayerPresenter, private val layer: ToggleableLayer) : () -> Unit {
    override fun invoke() = presenter.load(layer, true)
}
