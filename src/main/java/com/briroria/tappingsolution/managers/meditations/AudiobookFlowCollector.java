/*
 * Collects boolean values from a flow for one AudiobookManager and the scope it was built with. A
 * true value hands a fresh AudiobookProgressSync, made from that scope and manager, to the
 * manager's offline queue processor. A false value returns Unit at once.
 */
package com.briroria.tappingsolution.managers.meditations;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class AudiobookFlowCollector implements FlowCollector {
    public final AudiobookManager audiobookManager;
    public final CoroutineScope scope;

    public AudiobookFlowCollector(AudiobookManager audiobookManager, CoroutineScope scope) {
        this.audiobookManager = audiobookManager;
        this.scope = scope;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The value is cast unchecked, so anything other than a Boolean throws ClassCastException
        // and null throws NullPointerException.
        if (((Boolean) value).booleanValue()) {
            // A new AudiobookProgressSync is built on every true value, so repeated true values
            // run the task repeatedly.
            Object result = this.audiobookManager.offlineManager.processAudiobookProgressQueue(new AudiobookProgressSync(this.scope, this.audiobookManager), continuation);
            // The suspension marker is passed up so the collecting coroutine suspends until the
            // queue work resumes it; any other result collapses to Unit.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
