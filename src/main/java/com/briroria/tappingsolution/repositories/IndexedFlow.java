/*
 * Wraps an upstream Flow so that each collection feeds the downstream collector through a
 * DailyInspirationFilterCollector built with the stored index.
 */
package com.briroria.tappingsolution.repositories;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {

    public final Flow upstream;
    public final int index;

    public IndexedFlow(Flow upstream, int index) {
        this.upstream = upstream;
        this.index = index;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        DailyInspirationFilterCollector filterCollector = new DailyInspirationFilterCollector(collector, index);
        // Returning the suspension marker unchanged lets the caller suspend too; any other result
        // means upstream finished without suspending, so Unit is returned instead of that value.
        Object collect = this.upstream.collect(filterCollector, continuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
