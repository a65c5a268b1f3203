/*
 * Relays an interaction-start signal to the LayerView's onUserInteractionStarted callback, and
 * does nothing while that callback is null.
 */
package com.fentavio.peltedor.zentabex.layer

internal class FeedInteractionStartForwarder(
    // receiver = LayerView
    private val receiver: LayerView
) : () -> Unit {
    override fun invoke() {
        receiver.onUserInteractionStarted?.invoke()
    }
}
