package com.briroria.tappingsolution.screens.composables;

import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Turns a one-argument callback and a SearchModel into a no-argument action that passes that model
 * to the callback.
 */
public final class SearchModelClickAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final SearchModel model;

    public SearchModelClickAction(Function1 callback, SearchModel model, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All three branches make the same call, so whatever variant is stored the callback
        // receives model and invoke returns Unit.
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.model);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.model);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.model);
                return Unit.INSTANCE;
        }
    }
}
