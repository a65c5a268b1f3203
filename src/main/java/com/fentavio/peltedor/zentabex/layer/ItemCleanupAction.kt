/*
 * Deferred call that hands its FrameLayerView to the layer's loadView when invoked.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.ui.FrameLayerView

internal class ItemCleanupAction(
    val layer: LayerView,
    val item: FrameLayerView,
) : Function0<Unit> {
    override fun invoke() = this.layer.loadView(this.item)
}
