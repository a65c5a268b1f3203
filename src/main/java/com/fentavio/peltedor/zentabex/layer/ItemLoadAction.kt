/*
 * Deferred call that hands its CommentLayerView to the layer's loadView when invoked.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.ui.CommentLayerView

internal class ItemLoadAction(
    val layer: LayerView,
    val item: CommentLayerView,
) : Function0<Unit> {
    override fun invoke() = this.layer.loadView(this.item)
}
