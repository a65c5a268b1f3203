/*
 * Passes a session time, null included, on to onSessionTimeUpdated when it is set.
 */
package com.fentavio.peltedor.zentabex.layer

internal class SessionTimeCallback(val layer: LayerView) : Function1<Long?, Unit> {
    override fun invoke(time: Long?) {
        this.layer.onSessionTimeUpdated?.invoke(time)
    }
}
