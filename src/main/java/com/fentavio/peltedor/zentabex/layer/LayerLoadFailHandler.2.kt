/*
 * Marks the layer view as LoadFailed before calling its optional failure callback, so the callback
 * already sees the failed state.
 */
package com.fentavio.peltedor.zentabex.layer

import com.fentavio.peltedor.storylypresenter.storylylayer.LayerLoadState

internal class LayerLoadFailHandler(private val layerView: LayerView) : () -> Unit {
    override fun invoke() {
        layerView.currentState = LayerLoadState.LoadFailed
        layerView.onLayerLoadFail?.invoke()
    }
}
