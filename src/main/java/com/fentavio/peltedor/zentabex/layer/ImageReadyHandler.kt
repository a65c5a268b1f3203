/*
 * When the product card's image is ready, reports that GifLayerView to the LayerView as viewable
 * through updateLayerState.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.ui.GifLayerView

internal class ImageReadyHandler(
    // receiver = LayerView
    private val receiver: LayerView,
    // receiver = GifLayerView
    private val receiver2: GifLayerView
) : () -> Unit {
    override fun invoke() {
        receiver.updateLayerState(
            layer = receiver2,
            isViewable = true
        )
    }
}
