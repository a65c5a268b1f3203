/*
 * Accepts any single argument, ignores it and always returns null.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

object NullVoidFunction : Function1<Any?, Nothing?> {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}
