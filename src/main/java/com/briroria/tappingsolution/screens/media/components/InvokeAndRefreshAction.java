/*
 * A no-argument callback that runs a wrapped Function0, then refreshes the QuickTapViewModel and
 * returns Unit.
 */
package com.briroria.tappingsolution.screens.media.components;

import com.briroria.tappingsolution.screens.media.QuickTapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAndRefreshAction implements Function0 {

    public final int variant;

    public final Function0 action;

    public final QuickTapViewModel viewModel;

    public InvokeAndRefreshAction(Function0 action, QuickTapViewModel viewModel, int variant) {
        this.variant = variant;
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Both branches do identical work, so variant has no effect on behaviour. The action is
        // always invoked before refresh.
        switch (this.variant) {
            case 0:
                this.action.invoke();
                this.viewModel.refresh();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                this.viewModel.refresh();
                return Unit.INSTANCE;
        }
    }
}
