/*
 * Supplies a logging callback that takes a cause, a flag and a coroutine context, with two
 * ready-made instances in the companion.
 */
package com.briroria.tappingsolution.repositories

import android.util.Log
import kotlin.coroutines.CoroutineContext

// Cancellation handler shared by the session repository's continuations; both variants log the cause.
class ContinuationErrorLogger(val variant: Int) : (Throwable, Boolean, CoroutineContext) -> Unit {
    /**
     * Only cause is used; the flag and context are ignored.
     */
    override fun invoke(cause: Throwable, value: Boolean, context: CoroutineContext) {
        when (variant) {
            0 -> Log.e("SessionRepository", "Continuation Error", cause)
            else -> Log.e("SessionRepository", "Continuation Error", cause)
        }
    }

    companion object {
        val Primary = ContinuationErrorLogger(0)
        val Secondary = ContinuationErrorLogger(1)
    }
}
