/*
 * Defers a call to CardDeckComposables.CardDeckPager: the title, pager state, page spacing,
 * selection callback and modifier are captured at construction and forwarded with the composer on
 * every invoke.
 */
package com.briroria.tappingsolution.screens.carddecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardDeckPagerLambda implements Function2 {
    public final String title;
    public final androidx.compose.foundation.pager.i0_2 pagerState;
    public final float pageSpacing;
    public final Function1 onPageSelected;
    public final androidx.compose.ui.o_2 modifier;
    public final int changedFlags;

    public CardDeckPagerLambda(String title, androidx.compose.foundation.pager.i0_2 pagerState, float pageSpacing, Function1 onPageSelected, androidx.compose.ui.o_2 modifier, int changedFlags) {
        this.title = title;
        this.pagerState = pagerState;
        this.pageSpacing = pageSpacing;
        this.onPageSelected = onPageSelected;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).getClass();
        // The lowest bit of changedFlags is forced on before g_2.Q, so 0 becomes 1 and 4 becomes
        // 5; the boxed Integer argument is only type-checked.
        int changed = androidx.compose.runtime.g_2.Q(changedFlags | 1);
        CardDeckComposables.CardDeckPager(title, pagerState, pageSpacing, onPageSelected, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
