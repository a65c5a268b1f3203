package com.briroria.tappingsolution.screens.home.challenges;

import androidx.compose.runtime.b1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.c0_2;

/**
 * Refresh callback of the challenges screen: marks the refresh state as active,
 * calls the view model's challenge manager and launches the screen's refresh coroutine.
 */
public final class ChallengesRefreshAction implements Function0 {
    public final b0_2 scope;
    public final b1_2 visibleState;
    public final ChallengesViewModel viewModel;

    public ChallengesRefreshAction(ChallengesViewModel challengesViewModel, b0_2 b0_2Var, b1_2 b1_2Var) {
        this.viewModel = challengesViewModel;
        this.scope = b0_2Var;
        this.visibleState = b1_2Var;
    }

    @Override
    public final Object invoke() {
        // Set first, so the flag is already true before the manager refresh and the coroutine
        // launch run.
        this.visibleState.setValue(Boolean.TRUE);
        this.viewModel.challengeManager.refresh();
        // Only the refresh state is handed to the coroutine, not the view model.
        c0_2.y(this.scope, null, null, new ChallengesFragmentKt$ChallengesScreen$3$1$1(this.visibleState, null), 3);
        return Unit.INSTANCE;
    }
}
