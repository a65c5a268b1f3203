/*
 * Deferred call handing its LayerRequest to the layer's loadView when invoked.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.ui.LayerRequest

internal class ItemRemoveAction(
    val layer: LayerView,
    val item: LayerRequest,
) : Function0<Unit> {
    override fun invoke() = this.layer.loadView(this.item)
}
