/*
 * Carries the join arguments captured from observeNetworkState and, when run, forwards them with
 * the caller's continuation to the presenter's suspending joinChallenge.
 */
package com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The block JoinSuccessNetworkStateCollector runs (written from that caller): sends the join with
 * the reminder and signature the earlier steps chose, through the presenter.
 */
public final class JoinSuccessPresenter$observeNetworkState$1$1$1 implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    private final JoinSuccessPresenter presenter;
    private final int challengeId;
    private final int reminderSet;
    private final long notificationEpoch;
    private final String signature;

    /**
     * The completion continuation is not stored; the continuation passed to invoke is the one the
     * join resumes.
     */
    public JoinSuccessPresenter$observeNetworkState$1$1$1(JoinSuccessPresenter presenter, int challengeId, int reminderSet, long notificationEpoch, String signature, Continuation<?> completion) {
        this.presenter = presenter;
        this.challengeId = challengeId;
        this.reminderSet = reminderSet;
        this.notificationEpoch = notificationEpoch;
        this.signature = signature;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Object> continuation) {
        // Returns joinChallenge's own result, so if the join suspends, the block suspends with it
        // and resumes when the join does.
        return presenter.joinChallenge(challengeId, reminderSet, notificationEpoch, signature, continuation);
    }
}
