/*
 * Wraps one upstream flow as a Flow whose collect() hands the caller's collector to a wrapper
 * chosen by id: AppSessionsCollector for 0, TrialPeriodCollector for 1, FreeTrialDaysCollector for
 * 2 and PriceFormatMapper for any other id. The upstream is collected only through that wrapper,
 * so whatever the caller receives passes through it first. The caller's continuation is handed to
 * the upstream unchanged.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial;

import com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.FreeTrialDaysCollector;
import com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.TrialPeriodCollector;
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.PriceFormatMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.x0_2;

public final class OnboardingFlowCollector implements Flow {
    public final int $r8$classId;
    /**
     * The same upstream is shared by every collect() call on this instance.
     */
    public final x0_2 f$0;

    public OnboardingFlowCollector(x0_2 flow, int i) {
        this.$r8$classId = i;
        this.f$0 = flow;
    }

    // The upstream collection never completes, so every branch reports suspension.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Whatever the upstream collect() returns is discarded rather than passed back.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.collect(new AppSessionsCollector(collector), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                this.f$0.collect(new TrialPeriodCollector(collector), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                this.f$0.collect(new FreeTrialDaysCollector(collector), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                this.f$0.collect(new PriceFormatMapper(collector), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
