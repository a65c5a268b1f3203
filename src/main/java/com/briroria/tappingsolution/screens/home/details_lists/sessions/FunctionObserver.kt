/*
 * Adapts a plain function into a LiveData Observer that forwards every change to it.
 */
package com.briroria.tappingsolution.screens.home.details_lists.sessions

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; equality follows the wrapped function.
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Two wrappers around the same function instance compare equal, and hashCode uses the same
     * delegate so it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override val functionDelegate: Function<*> = function
}
