/*
 * Deferred action for the landing screen: it passes the stored coroutine scope and a newly built
 * LandingComposablesKt$LandingScreen block to c0_2.y, then returns Unit at once. The id picks
 * which of two block classes is built, and each is built from the pager state and the Compose
 * state.
 */
package com.briroria.tappingsolution.screens.onboarding.landingcomposables;

import androidx.compose.runtime.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.c0_2;

public final class LandingScreenEffect implements Function0 {
    public final int $r8$classId;
    public final androidx.compose.foundation.pager.c_2 f$0;
    public final b0_2 f$1;
    public final z0_2 f$2;

    /**
     * Arguments are stored in a different order from the parameters: scope goes to f$1 and
     * pagerState to f$0.
     */
    public LandingScreenEffect(b0_2 scope, androidx.compose.foundation.pager.c_2 pagerState, z0_2 state, int i) {
        this.$r8$classId = i;
        this.f$1 = scope;
        this.f$0 = pagerState;
        this.f$2 = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                c0_2.y(this.f$1, null, null, new LandingComposablesKt$LandingScreen$6$1$2$1$1$1(this.f$0, this.f$2, null), 3);
                return Unit.INSTANCE;
            default:
                c0_2.y(this.f$1, null, null, new LandingComposablesKt$LandingScreen$6$1$2$2$1$1(this.f$0, this.f$2, null), 3);
                return Unit.INSTANCE;
        }
    }
}
