package com.briroria.tappingsolution.screens.home.quicktaps;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Load callback for the screen body. It does nothing unless the network state currently holds
 * true.
 */
public final class LoadQuickTapsAction implements Function0 {
    public final QuickTapsFragment fragment;
    public final State onlineState;

    public LoadQuickTapsAction(QuickTapsFragment fragment, State onlineState) {
        this.fragment = fragment;
        this.onlineState = onlineState;
    }

    // Reloads the general info and the quick taps library while the network is available.
    @Override
    public final Object invoke() {
        // Unboxing throws NullPointerException if the state holds null.
        if ((Boolean) onlineState.getValue()) {
            QuickTapsFragment quickTapsFragment = this.fragment;
            QuickTapsViewModel viewModel = quickTapsFragment.getViewModel();
            viewModel.getClass();
            Flow generalInfoFlow = viewModel.getGeneralInfoState(
                    true);
            // Both requests pass true. General info goes through collector kind 0 and the library
            // through kind 1.
            FlowKt.launchIn(new QuickTapsFlowCollector(generalInfoFlow, viewModel, 0),
                    ViewModelKt.getViewModelScope(viewModel));
            QuickTapsViewModel viewModel2 = quickTapsFragment.getViewModel();
            Flow libraryFlow = viewModel2.getFetchQuickTapLibraryUseCase().execute(true);
            FlowKt.launchIn(new QuickTapsFlowCollector(libraryFlow, viewModel2, 1), ViewModelKt.getViewModelScope(viewModel2));
        }
        return Unit.INSTANCE;
    }
}
