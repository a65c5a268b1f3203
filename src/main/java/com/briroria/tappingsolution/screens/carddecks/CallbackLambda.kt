package com.briroria.tappingsolution.screens.carddecks

/** A click handler that hands its flag to callback (kind 2: the paywall's call to action, with isUpgrade). */
class CallbackLambda(val kind: Int, val callback: Function1<*, *>?, val flag: Boolean) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as Function1<Boolean, Any?>?)?.invoke(flag)
    }
}
