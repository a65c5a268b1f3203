package com.fentavio.peltedor.zentabex.layer

import android.graphics.Bitmap

internal class LayerStateSupplier(val layer: LayerView) : () -> Bitmap? {
    /**
     * Returns snapshot()'s bitmap of the view and its layers, for a comment layer's backdrop.
     */
    override fun invoke(): Bitmap? = this.layer.snapshot()
}
