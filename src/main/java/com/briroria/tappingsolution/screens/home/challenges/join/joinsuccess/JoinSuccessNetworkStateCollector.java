package com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.l0_2;

import ss.n;

public final class JoinSuccessNetworkStateCollector implements FlowCollector {
    public final JoinSuccessPresenter presenter;
    public final int challengeId;
    public final int dayCount;
    public final long durationMillis;
    public final String label;

    public JoinSuccessNetworkStateCollector(JoinSuccessPresenter joinSuccessPresenter, int challengeId, int dayCount, long durationMillis, String label) {
        this.presenter = joinSuccessPresenter;
        this.challengeId = challengeId;
        this.dayCount = dayCount;
        this.durationMillis = durationMillis;
        this.label = label;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        boolean isConnected = ((Boolean) value).booleanValue();
        final JoinSuccessPresenter joinSuccessPresenter = this.presenter;
        // Returns early when offline or when the presenter is already disabled, so only the
        // first connected emission while enabled goes on.
        if (!(isConnected) || !(joinSuccessPresenter.enabled)) {
            return Unit.INSTANCE;
        }
        // Cleared before the work starts, so a later emission returns early instead of
        // repeating it.
        joinSuccessPresenter.enabled = false;
        kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = l0_2.a;
        Object result = c0_2.H(n.a, new JoinSuccessPresenter$observeNetworkState$1$1$1(joinSuccessPresenter, this.challengeId, this.dayCount, this.durationMillis, this.label, null), continuation);
        // A suspension marker must be passed up unchanged so this collector can be resumed later.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
