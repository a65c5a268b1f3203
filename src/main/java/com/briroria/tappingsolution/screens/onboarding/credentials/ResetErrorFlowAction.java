/*
 * Puts one CredentialsViewModel flow back to its None value as a no-argument callback. Variant 0
 * targets signInState with NoneAuthResult, and any other variant targets accountCreationState with
 * NoneAccountCreationState.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import auth.NoneAccountCreationState;
import app.auth.NoneAuthResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.x0_2;

public final class ResetErrorFlowAction implements Function0
{
    public final int variant;
    public final CredentialsViewModel viewModel;

    public ResetErrorFlowAction(final CredentialsViewModel viewModel, final int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                final x0_2 flow = this.viewModel.signInState;
                // getClass throws NullPointerException if the flow field is null, so k is never
                // reached with a missing flow.
                flow.getClass();
                flow.k(null, NoneAuthResult.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                final x0_2 flow = this.viewModel.accountCreationState;
                flow.getClass();
                flow.k(null, NoneAccountCreationState.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
