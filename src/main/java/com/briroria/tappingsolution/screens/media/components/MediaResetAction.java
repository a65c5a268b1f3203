/*
 * Bundles two no-argument callbacks that act on one QuickTapViewModel; variant picks which one
 * runs.
 */
package com.briroria.tappingsolution.screens.media.components;

import com.briroria.tappingsolution.screens.media.ExitAction;
import com.briroria.tappingsolution.screens.media.QuickTapViewModel;
import com.briroria.tappingsolution.screens.media.PlayerViewModelBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaResetAction implements Function0 {

    public final int variant;

    public final QuickTapViewModel viewModel;

    public MediaResetAction(QuickTapViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 calls the static resetPlayback on the view model, held as its
                // PlayerViewModelBase supertype, with false and 3, and then refreshes.
                PlayerViewModelBase playerViewModel = this.viewModel;
                PlayerViewModelBase.resetPlayback(playerViewModel, false, 3);
                playerViewModel.refresh();
                return Unit.INSTANCE;
            // Any other variant refreshes first and only then sends ExitAction.INSTANCE through
            // handleAction.
            default:
                QuickTapViewModel quickTapViewModel = this.viewModel;
                quickTapViewModel.refresh();
                quickTapViewModel.handleAction(ExitAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
