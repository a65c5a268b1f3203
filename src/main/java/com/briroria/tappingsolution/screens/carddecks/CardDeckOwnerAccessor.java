/*
 * Supplies the three things a ViewModelProvider needs from the activity, chosen by kind: 0 the
 * default factory, 1 the view model store, any other kind the default creation extras. Each call
 * reads the activity afresh rather than caching the result.
 */
package com.briroria.tappingsolution.screens.carddecks;

import kotlin.jvm.functions.Function0;

public final class CardDeckOwnerAccessor implements Function0 {
    public final int kind;
    public final CardDeckActivity activity;

    public CardDeckOwnerAccessor(CardDeckActivity cardDeckActivity, int kind) {
        this.kind = kind;
        this.activity = cardDeckActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
