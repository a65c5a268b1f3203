/*
 * Invokes a captured callback once and returns Unit.INSTANCE.
 */
package com.briroria.tappingsolution.screens.media.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedCallback implements Function0 {

    /**
     * Selects a switch branch, but indices 0, 1, 2 and every other value all run the callback
     * exactly once, so the index never changes behaviour.
     */
    public final int index;

    public final Function0 callback;



    public IndexedCallback(int index,
            Function0 callback){
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                callback.invoke();
                return Unit.INSTANCE;
            case 1:
                callback.invoke();
                return Unit.INSTANCE;
            case 2:
                callback.invoke();
                return Unit.INSTANCE;
            default:
                callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
