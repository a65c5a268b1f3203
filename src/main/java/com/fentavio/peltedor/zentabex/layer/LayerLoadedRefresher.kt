/*
 * Reports a loaded poll view, an ActionClickHandler, to the LayerView through updateLayerState,
 * with other parameters left at their defaults.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.ui.ActionClickHandler

internal class LayerLoadedRefresher(
    // receiver = LayerView
    private val receiver: LayerView,
    // receiver = ActionClickHandler
    private val receiver2: ActionClickHandler
) : () -> Unit {
    override fun invoke() {
        receiver.updateLayerState(layer = receiver2)
    }
}
