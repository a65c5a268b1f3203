package com.briroria.tappingsolution.screens.settings.ralnolio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Hides the error dialog in uiState by reading the current RalnoLioErrorState and writing
 * back withDialogHidden of it.
 */
public final class RalnoLioStateUpdater implements Function0 {
    // Selects which body invoke() runs; both update the state the same way.
    public final int variant;
    public final RalnoLioViewModel viewModel;

    public RalnoLioStateUpdater(RalnoLioViewModel ralnoLioViewModel, int i) {
        this.variant = i;
        this.viewModel = ralnoLioViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableStateFlow<RalnoLioErrorState> stateFlow = this.viewModel.uiState;
                // uiState must hold a RalnoLioErrorState; any other value
                // throws ClassCastException.
                stateFlow.setValue(RalnoLioErrorState.withDialogHidden(stateFlow.getValue()));
                return Unit.INSTANCE;
            default:
                MutableStateFlow<RalnoLioErrorState> stateFlow2 = this.viewModel.uiState;
                stateFlow2.setValue(RalnoLioErrorState.withDialogHidden(stateFlow2.getValue()));
                return Unit.INSTANCE;
        }
    }
}
