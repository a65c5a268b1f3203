/*
 * Deferred call passing its LottieLayerView to loadView with false as the second argument.
 */
package com.fentavio.peltedor.zentabex.layer

import layers.LottieLayerView

internal class ItemSkipAction(
    val layer: LayerView,
    val item: LottieLayerView,
) : Function0<Unit> {
    override fun invoke() = this.layer.loadView(this.item, false)
}
