/*
 * Turns an ad view's ready signal, which carries an index, into a finished load on the LayerView
 * with loadStarted set to true.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.ui.AdLayerView

internal class AdReadyIndexHandler(
    // receiver = LayerView
    private val receiver: LayerView,
    // receiver = AdLayerView
    private val receiver2: AdLayerView
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        receiver.onLayerLoadFinished(
            layer = receiver2,
            index = p1,
            loadStarted = true
        )
    }
}
