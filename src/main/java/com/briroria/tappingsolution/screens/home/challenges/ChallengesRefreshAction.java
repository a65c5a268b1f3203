package com.briroria.tappingsolution.screens.home.challenges;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.c0_2;

/**
 * Refresh callback of the challenges screen: marks the refresh state as active,
 * calls the view model's challenge manager and launches the screen's refresh coroutine.
 */
public final class ChallengesRefreshAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState visibleState;
    public final ChallengesViewModel viewModel;

    public ChallengesRefreshAction(ChallengesViewModel challengesViewModel, CoroutineScope b0_2Var, MutableState b1_2Var) {
        this.viewModel = challengesViewModel;
        this.scope = b0_2Var;
        this.visibleState = b1_2Var;
    }

    @Override
    public final Object invoke() {
        // Set first, so the flag is already true before the manager refresh and the coroutine
        // launch run.
        this.visibleState.setValue(Boolean.TRUE);
        this.viewModel.getChallengeManager().refresh();
        // Only the refresh state is handed to the coroutine, not the view model.
        c0_2.y(this.scope, null, null, ChallengesFragmentKt.refreshDone(this.visibleState), 3);
        return Unit.INSTANCE;
    }
}
