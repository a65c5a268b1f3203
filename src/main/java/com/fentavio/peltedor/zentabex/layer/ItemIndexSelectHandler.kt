/*
 * Takes a possibly null index and reports it, with this LottieLayerView and true, to
 * onLayerLoadFinished.
 */
package com.fentavio.peltedor.zentabex.layer

import layers.LottieLayerView

internal class ItemIndexSelectHandler(
    val layer: LayerView,
    val item: LottieLayerView,
) : Function1<Int?, Unit> {
    override fun invoke(index: Int?) {
        this.layer.onLayerLoadFinished(this.item, index, true)
    }
}
