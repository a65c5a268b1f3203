/*
 * Captures every argument of a CardDeckComposables.CardFace call and replays that call when
 * invoked as a Function2 with a Composer. The fields map one to one, in the same order, onto
 * CardFace's leading parameters. All fields are final, so every invoke passes the same values.
 */
package com.briroria.tappingsolution.screens.carddecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardDeckContentWrapper2 implements Function2 {
    public final long value;
    public final boolean flag;
    public final Function0 primaryAction;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 valueCallback;
    public final Function0 secondaryAction;
    public final int changed;
    public final int defaults;

    public CardDeckContentWrapper2(long value, boolean flag, Function0 primaryAction, androidx.compose.ui.Modifier modifier, Function1 valueCallback, Function0 secondaryAction, int changed, int defaults) {
        this.value = value;
        this.flag = flag;
        this.primaryAction = primaryAction;
        this.modifier = modifier;
        this.valueCallback = valueCallback;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The stored changed value has bit 0 set before going through g_2.Q, e.g. 4 becomes 5 and
        // 5 stays 5; defaults is passed on unchanged as the last argument.
        int changedFlags = androidx.compose.runtime.g_2.Q(this.changed | 1);
        CardDeckComposables.INSTANCE.CardFace(this.value, this.flag, this.primaryAction, this.modifier, this.valueCallback, this.secondaryAction, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
