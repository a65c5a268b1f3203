/*
 * Relays to whatever onUserInteractionStarted holds at call time; null makes it a no-op.
 */
package com.fentavio.peltedor.zentabex.layer

internal class InteractionStartCallback(val layer: LayerView) : () -> Unit {
    override fun invoke() {
        this.layer.onUserInteractionStarted?.invoke()
    }
}
