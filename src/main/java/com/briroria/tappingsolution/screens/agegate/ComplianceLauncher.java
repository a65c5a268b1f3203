package com.briroria.tappingsolution.screens.agegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 and 1 both pass a recheckCompliance block to c0_2.y, and any other kind passes
 * checkAgeCompliance.
 */
public final class ComplianceLauncher implements Function0 {
    public final int kind;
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
                    AgeGateViewModel viewModel = this.viewModel;
                    viewModel.recheckCompliance();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AgeGateViewModel viewModel = this.viewModel;
                    viewModel.recheckCompliance();
                    return Unit.INSTANCE;
                }
            // Each call builds a new block. Nothing here tracks or combines earlier calls.
            default:
                {
                    AgeGateViewModel viewModel = this.viewModel;
                    viewModel.retryCompliance();
                    return Unit.INSTANCE;
                }
        }
    }
}
