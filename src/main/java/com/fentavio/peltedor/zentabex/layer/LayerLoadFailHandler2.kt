package com.fentavio.peltedor.zentabex.layer

internal class LayerLoadFailHandler2(val layer: LayerView) : () -> Unit {
    override fun invoke() {
        // State is set before the listener runs, so listeners read LoadFailed.
        this.layer.currentState = LayerView.LayerState.LoadFailed
        this.layer.onLayerLoadFail?.invoke()
    }
}
