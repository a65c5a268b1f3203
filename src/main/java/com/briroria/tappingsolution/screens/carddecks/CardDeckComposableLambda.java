/*
 * Adapts one of three button composables to a two-argument callback taking a composer and an
 * Integer: kind 0 calls PickForMeButton, kind 1 calls FlipCardButton, and any other kind calls
 * ActionButton, each with the captured text, modifier, onClick and change bits.
 */
package com.briroria.tappingsolution.screens.carddecks;

import com.briroria.tappingsolution.screens.composables.AppComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardDeckComposableLambda implements Function2 {
    public final int kind;
    public final long text;
    public final androidx.compose.ui.o_2 modifier;
    public final Function0 onClick;
    /**
     * Forwarded as is on every invocation, while changed gets its low bit set first.
     */
    public final int changed;
    public final int changed1;

    public CardDeckComposableLambda(long text, androidx.compose.ui.o_2 o, Function0 onClick, int changed, int changed1,
            int kind) {
        this.kind = kind;
        this.text = text;
        modifier = o;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Shortcut constructor that fixes kind to 2, so the object always routes to the default
     * ActionButton branch.
     */
    public CardDeckComposableLambda(Function0 onClick, androidx.compose.ui.o_2 o, long text, int changed, int changed1) {
        this.kind = 2;
        this.onClick = onClick;
        modifier = o;
        this.text = text;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.j_2 p0_0 = (androidx.compose.runtime.j_2) p0;
                    ((Integer) p1).getClass();
                    // changed is passed with its lowest bit forced on, so 6 goes to Q as 7 and 7
                    // stays 7; changed1 is passed through untouched.
                    CardDeckScreenKt.PickForMeButton(androidx.compose.runtime.g_2.Q(changed | 1), changed1, this.text,
                            p0_0, this.modifier, onClick);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.j_2 p0_1 = (androidx.compose.runtime.j_2) p0;
                    ((Integer) p1).getClass();
                    CardDeckScreenKt.FlipCardButton(androidx.compose.runtime.g_2.Q(changed | 1), changed1, this.text,
                            p0_1, this.modifier, onClick);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.j_2 p0_2 = (androidx.compose.runtime.j_2) p0;
                    ((Integer) p1).getClass();
                    AppComposables.ActionButton(androidx.compose.runtime.g_2.Q(changed | 1), changed1, text, p0_2,
                            modifier, onClick);
                    return Unit.INSTANCE;
                }
        }
    }
}
