/*
 * Deferred call that hands its ParticleEffectView to the layer's loadView when invoked.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.ui.ParticleEffectView

internal class ItemCancelAction(
    val layer: LayerView,
    val item: ParticleEffectView,
) : Function0<Unit> {
    override fun invoke() = this.layer.loadView(this.item)
}
