/*
 * Relays to whatever onUserInteractionEnded holds at call time; null makes it a no-op.
 */
package com.fentavio.peltedor.zentabex.layer

internal class InteractionEndCallback(val layer: LayerView) : () -> Unit {
    override fun invoke() {
        this.layer.onUserInteractionEnded?.invoke()
    }
}
