/*
 * Stores the arguments for one of two composable calls and replays that call each time it is
 * invoked with a Composer and an int. The two constructors fix the variant: the one taking three
 * Strings sets 1 and leads to DialogsKt.showErrorDialog, and the one taking two Function2 values
 * sets 0 and leads to CardDeckComposables.DeckScaffold. invoke casts the shared Object fields back
 * to the types its constructor took, so each field must be filled only by the matching
 * constructor.
 */
package com.briroria.tappingsolution.screens.carddecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.composables.lambdas.DialogsKt;

public final class CardDeckComposableWrapper2 implements Function2 {
    /**
     * 0 selects the DeckScaffold branch and any other value the error dialog branch; only the
     * constructors set it, to 0 or 1.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Function0 callback;
    /**
     * In both branches changed is ORed with 1 and passed through g_2.Q, while defaults goes
     * through as is, e.g. a stored 4 is sent as Q(5).
     */
    public final int changed;
    public final int defaults;

    public CardDeckComposableWrapper2(String first, String second, String third, boolean flag, Function0 callback, int changed, int defaults) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    public CardDeckComposableWrapper2(Function2 first, Function2 second, Function0 callback, boolean flag, Function0 third, int changed, int defaults) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.flag = flag;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Function2 topBar = (Function2) this.first;
                Function2 bottomBar = (Function2) this.second;
                Function0 onDismiss = (Function0) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedFlags = androidx.compose.runtime.g_2.Q(this.changed | 1);
                // Arguments follow the variant-0 constructor's parameter order, so the field named
                // callback lands third and the field named third lands fifth, the reverse of their
                // roles in the dialog branch.
                CardDeckComposables.INSTANCE.DeckScaffold(topBar, bottomBar, this.callback, this.flag, onDismiss, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                String title = (String) this.first;
                String message = (String) this.second;
                String actionTitle = (String) this.third;
                androidx.compose.runtime.Composer dialogComposer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                DialogsKt.showErrorDialog(title, message, actionTitle, this.flag, this.callback, dialogComposer, androidx.compose.runtime.g_2.Q(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
