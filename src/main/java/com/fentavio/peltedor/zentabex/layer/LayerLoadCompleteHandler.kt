/*
 * Reports a loaded ActionLayerView to the LayerView through updateLayerState, leaving any other
 * parameters at their defaults.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.ui.ActionLayerView

internal class LayerLoadCompleteHandler(
    // receiver = LayerView
    private val receiver: LayerView,
    // receiver = ActionLayerView
    private val receiver2: ActionLayerView
) : () -> Unit {
    override fun invoke() {
        receiver.updateLayerState(layer = receiver2)
    }
}
