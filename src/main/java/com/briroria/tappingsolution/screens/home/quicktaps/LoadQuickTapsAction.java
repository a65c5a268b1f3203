package com.briroria.tappingsolution.screens.home.quicktaps;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.u_2;

import com.briroria.tappingsolution.usecases.UseCaseKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.m0_2;

/**
 * Load callback for the screen body. It does nothing unless the refreshing state currently holds
 * true.
 */
public final class LoadQuickTapsAction implements Function0 {
    public final QuickTapsFragment fragment;
    public final State flagState;

    public LoadQuickTapsAction(QuickTapsFragment fragment, MutableState flagState) {
        this.fragment = fragment;
        this.flagState = flagState;
    }

    // Reloads the general info and the quick taps library while a refresh is requested.
    @Override
    public final Object invoke() {
        // Unboxing throws NullPointerException if the state holds null.
        if ((Boolean) flagState.getValue()) {
            QuickTapsFragment quickTapsFragment = this.fragment;
            QuickTapsViewModel viewModel = quickTapsFragment.getViewModel();
            viewModel.getClass();
            m0_2 generalInfoFlow = UseCaseKt.wrapUseCaseResult(new QuickTapsViewModel$getGeneralInfoState$1(viewModel,
                    true, null));
            // Both requests pass true. General info goes through collector kind 0 and the library
            // through kind 1.
            kotlinx.coroutines.flow.i_2.t(new QuickTapsFlowCollector(generalInfoFlow, viewModel, 0),
                    u_2.i(viewModel));
            QuickTapsViewModel viewModel2 = quickTapsFragment.getViewModel();
            m0_2 libraryFlow = viewModel2.libraryUseCase.execute(true);
            kotlinx.coroutines.flow.i_2.t(new QuickTapsFlowCollector(libraryFlow, viewModel2, 1), u_2.i(viewModel2));
        }
        return Unit.INSTANCE;
    }
}
