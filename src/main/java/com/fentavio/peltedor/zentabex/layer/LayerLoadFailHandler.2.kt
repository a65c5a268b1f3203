package com.fentavio.peltedor.zentabex.layer

internal class LayerLoadFailHandler(private val layerView: LayerView) : () -> Unit {
    override fun invoke() {
        // The state is set before the callback runs, so a callback that reads currentState sees
        // LoadFailed.
        layerView.currentState = LayerView.LayerLoadState.LoadFailed
        layerView.onLayerLoadFail?.invoke()
    }
}
