/*
 * Reacts to an image result by measuring the time since $startTimeMillis. A result arriving after
 * 800 ms or more sets the loaded flag directly. Faster results hand the elapsed time and the flag
 * to a CardScreen block passed to c0_2.y with $scope, so the flag is not set directly in that
 * case.
 */
package com.briroria.tappingsolution.screens.carddecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MinDelayImageListener implements Function1 {
    public final long $startTimeMillis;
    public final kotlinx.coroutines.b0_2 $scope;
    public final androidx.compose.runtime.b1_2 $isLoaded$delegate;

    public MinDelayImageListener(long j11, kotlinx.coroutines.b0_2 b0Var, androidx.compose.runtime.b1_2 b1Var) {
        this.$startTimeMillis = j11;
        this.$scope = b0Var;
        this.$isLoaded$delegate = b1Var;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        coil.request.p_2 result = (coil.request.p_2) obj;
        // Wall-clock time is used. For example, a start 300 ms earlier gives a duration of 300 and
        // takes the c0_2.y path, while 800 or more sets the flag at once.
        long duration = System.currentTimeMillis() - this.$startTimeMillis;
        androidx.compose.runtime.b1_2 isLoaded = this.$isLoaded$delegate;
        // Loads that finish in under 800 ms are marked loaded from a coroutine
        if (duration < 800L) {
            CardContentKt$CardScreen$11$1$1$1$1 cardContentKt$CardScreen$11$1$1$1$1 = new CardContentKt$CardScreen$11$1$1$1$1(duration, isLoaded, null);
            kotlinx.coroutines.c0_2.y(this.$scope, null, null, cardContentKt$CardScreen$11$1$1$1$1, 3);
        } else {
            isLoaded.setValue(Boolean.TRUE);
        }
        return Unit.a;
    }
}
