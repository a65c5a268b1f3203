/*
 * Relays to whatever onBufferStart holds when invoked; null makes it a no-op.
 */
package com.fentavio.peltedor.zentabex.layer

internal class BufferStartCallback(val layer: LayerView) : () -> Unit {
    override fun invoke() {
        this.layer.onBufferStart?.invoke()
    }
}
