/*
 * Bridges lifecycle events to six lambdas held in MutableState. onStateChanged reads each state's
 * current value at the moment an event arrives, so replacing a lambda takes effect on the next
 * event without re-registering the observer.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCallbacksObserver(
    val onCreateAction: MutableState<() -> Unit>,
    val onStartAction: MutableState<() -> Unit>,
    val onResumeAction: MutableState<() -> Unit>,
    val onPauseAction: MutableState<() -> Unit>,
    val onStopAction: MutableState<() -> Unit>,
    val onDestroyAction: MutableState<() -> Unit>,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_ANY and any other event run nothing, and source is never consulted.
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreateAction.value()
            Lifecycle.Event.ON_START -> onStartAction.value()
            Lifecycle.Event.ON_RESUME -> onResumeAction.value()
            Lifecycle.Event.ON_PAUSE -> onPauseAction.value()
            Lifecycle.Event.ON_STOP -> onStopAction.value()
            Lifecycle.Event.ON_DESTROY -> onDestroyAction.value()
            else -> {}
        }
    }
}
