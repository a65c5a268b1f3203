/*
 * Collects Boolean emissions from a flow and calls onVisible with true for each false value,
 * unless ignoreFirst is set, in which case every emission is dropped.
 */
package com.briroria.tappingsolution.screens.carddecks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CardDeckStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final boolean ignoreFirst;
    public final Function1 onVisible;

    public CardDeckStateCollector(boolean ignoreFirst, Function1 onVisible) {
        this.ignoreFirst = ignoreFirst;
        this.onVisible = onVisible;
    }

    @Override
    public final Object emit(Object emitted, Continuation continuation) {
        boolean value = ((Boolean) emitted).booleanValue();
        // A true emission never triggers the callback.
        if (!value && !ignoreFirst) {
            onVisible.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
