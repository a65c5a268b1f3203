/*
 * Adapts HoveringCardItem to a two-argument callback taking a composer and an Integer, passing
 * every captured value through in constructor order with the change bits adjusted.
 */
package com.briroria.tappingsolution.screens.carddecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardDeckPageLambda implements Function2 {
    public final androidx.compose.foundation.pager.i0_2 pagerState;
    public final int page;
    /**
     * The three paddings go in as start, end, top, both in the constructor and in the call below,
     * so the two orders must stay in step.
     */
    public final float startPadding;
    public final float endPadding;
    public final float topPadding;
    /**
     * A primitive captured at construction; a change to the flag needs a new instance of this
     * object.
     */
    public final boolean enabled;
    public final kotlinx.coroutines.b0_2 scope;
    public final Function1 onPageChange;
    public final coil.compose.k_2 imageLoader;
    public final androidx.compose.ui.o_2 modifier;
    /**
     * Stored once; each invocation passes changed | 1, so a stored 4 reaches Q as 5 and a stored 5
     * stays 5.
     */
    public final int changed;

    public CardDeckPageLambda(androidx.compose.foundation.pager.i0_2 pagerState, int page, float startPadding,
            float endPadding, float topPadding, boolean enabled, kotlinx.coroutines.b0_2 scope, Function1 onPageChange,
            coil.compose.k_2 imageLoader, androidx.compose.ui.o_2 modifier, int changed) {
        this.pagerState = pagerState;
        this.page = page;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.topPadding = topPadding;
        this.enabled = enabled;
        this.scope = scope;
        this.onPageChange = onPageChange;
        this.imageLoader = imageLoader;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.j_2 p0_ = (androidx.compose.runtime.j_2) p0;
        ((Integer) p1).getClass();

        int updatedChanged = androidx.compose.runtime.g_2.Q(changed | 1);
        CardDeckComposables.HoveringCardItem(pagerState, page, startPadding, endPadding, topPadding, enabled, scope,
                onPageChange, imageLoader, modifier, p0_, updatedChanged);
        return Unit.INSTANCE;
    }
}
