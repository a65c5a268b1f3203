/*
 * Marks the LayerView's load as failed, then notifies its listener.
 */
package com.fentavio.peltedor.zentabex.layer

import com.fentavio.peltedor.storylypresenter.storylylayer.LayerState

internal class LayerLoadFailAction(private val layerView: LayerView) : Function0<Unit> {
    override fun invoke() {
        // Setting state first lets a later startLoading repeat the failure.
        layerView.currentState = LayerState.LoadFailed
        layerView.onLayerLoadFail?.invoke()
    }
}
