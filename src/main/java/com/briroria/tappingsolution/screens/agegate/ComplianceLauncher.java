/*
 * Wraps an AgeGateViewModel compliance call as a no-argument Function0 that returns Unit after the
 * call.
 */
package com.briroria.tappingsolution.screens.agegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 and 1 both call recheckCompliance, and any other kind calls retryCompliance.
 */
public final class ComplianceLauncher implements Function0 {
    /**
     * Fixed at construction; negative or large values behave like any kind other than 0 or 1 and
     * reach retryCompliance.
     */
    public final int kind;
    /**
     * Held by reference and called on each invoke, so repeated invokes repeat the view model call.
     */
    public final AgeGateViewModel viewModel;

    public ComplianceLauncher(AgeGateViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    this.viewModel.recheckCompliance();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.viewModel.recheckCompliance();
                    return Unit.INSTANCE;
                }
            // Nothing here tracks or combines earlier calls.
            default:
                {
                    this.viewModel.retryCompliance();
                    return Unit.INSTANCE;
                }
        }
    }
}
