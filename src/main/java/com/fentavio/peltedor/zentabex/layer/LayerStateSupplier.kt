package com.fentavio.peltedor.zentabex.layer

internal class LayerStateSupplier(val layer: LayerView) : () -> LayerView.LayerState? {
    /**
     * Returns whatever snapshot() gives, which may be null.
     */
    override fun invoke(): LayerView.LayerState? = this.layer.snapshot()
}
