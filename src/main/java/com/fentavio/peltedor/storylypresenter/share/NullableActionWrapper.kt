/*
 * Adapts a nullable callback to a plain function; invoking it does nothing when the callback is
 * null.
 */
package com.fentavio.peltedor.storylypresenter.share

internal class NullableActionWrapper(
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
