/*
 * When an ad view loads, reports it to the LayerView as not viewable; its ready signal is handled
 * separately by AdReadyIndexHandler.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.ui.AdLayerView

internal class LayerVisibilityResetter(
    // receiver = LayerView
    private val receiver: LayerView,
    // receiver = AdLayerView
    private val receiver2: AdLayerView
) : () -> Unit {
    override fun invoke() {
        receiver.updateLayerState(layer = receiver2, isViewable = false)
    }
}
