/*
 * Deferred call passing its GifLayerView to loadView with false as the second argument.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.ui.GifLayerView

internal class ItemDismissAction(
    val layer: LayerView,
    val item: GifLayerView,
) : Function0<Unit> {
    override fun invoke() = this.layer.loadView(this.item, false)
}
