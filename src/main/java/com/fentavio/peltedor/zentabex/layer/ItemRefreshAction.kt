/*
 * Deferred call that hands its PeltedorTextLayer to the layer's loadView when invoked.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.ui.PeltedorTextLayer

internal class ItemRefreshAction(
    val layer: LayerView,
    val item: PeltedorTextLayer,
) : Function0<Unit> {
    override fun invoke() = this.layer.loadView(this.item)
}
