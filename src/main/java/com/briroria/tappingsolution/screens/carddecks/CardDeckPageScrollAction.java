/*
 * Scroll trigger for a card page: each call builds a fresh CardPage coroutine body from the page
 * index, pager state, page-change callback and animate flag, hands it with scope to c0_2.y, and
 * returns Unit at once.
 */
package com.briroria.tappingsolution.screens.carddecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CardDeckPageScrollAction implements Function0 {
    public final int page;
    public final kotlinx.coroutines.b0_2 scope;
    public final boolean animate;
    public final Function1 onPageChange;
    public final androidx.compose.foundation.pager.i0_2 pagerState;

    public CardDeckPageScrollAction(int page, kotlinx.coroutines.b0_2 scope, boolean animate, Function1 onPageChange,
            androidx.compose.foundation.pager.i0_2 pagerState) {
        this.page = page;
        this.scope = scope;
        this.animate = animate;
        this.onPageChange = onPageChange;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // The coroutine constructor takes pagerState second and animate last, unlike this class's
        // constructor, so argument order differs between the two.
        CardDeckComposableKt$CardPage$2$1$1 scrollJob =
                new CardDeckComposableKt$CardPage$2$1$1(page, pagerState, null, onPageChange, animate);
        kotlinx.coroutines.c0_2.y(scope, null, null, scrollJob, 3);
        return Unit.INSTANCE;
    }
}
