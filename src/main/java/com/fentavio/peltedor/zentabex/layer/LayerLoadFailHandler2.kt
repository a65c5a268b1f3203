/*
 * Sets the layer to LoadFailed before firing onLayerLoadFail, so that handler already reads the
 * failed state.
 */
package com.fentavio.peltedor.zentabex.layer

import com.fentavio.peltedor.storylypresenter.storylylayer.LayerState

internal class LayerLoadFailHandler2(val layer: LayerView) : () -> Unit {
    override fun invoke() {
        this.layer.currentState = LayerState.LoadFailed
        this.layer.onLayerLoadFail?.invoke()
    }
}
