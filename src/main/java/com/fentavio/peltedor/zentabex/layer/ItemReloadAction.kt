/*
 * Deferred call that hands its ReelsActionButtonView to the layer's loadView each time it is
 * invoked.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.zentabex.ReelsActionButtonView

internal class ItemReloadAction(
    val layer: LayerView,
    val item: ReelsActionButtonView,
) : Function0<Unit> {
    override fun invoke() = this.layer.loadView(this.item)
}
