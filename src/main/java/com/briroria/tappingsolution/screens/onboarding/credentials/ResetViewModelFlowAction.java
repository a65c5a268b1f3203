/*
 * Returns one CredentialsViewModel flow to its None value as a no-argument callback, after calling
 * a on the optional autofill object. The variant picks the flow: 0 errorState, 1 signInState, 2
 * accountCreationState, 3 emailSetupState, and any other value sessionState. Out-of-range numbers
 * such as 7 or -1 therefore all fall to sessionState.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import auth.NoneAccountCreationState;
import app.auth.NoneAuthResult;
import app.auth.NoneCredentialsState;
import auth.NoneEmailSetupState;
import auth.NoneSessionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.x0_2;

public final class ResetViewModelFlowAction implements Function0
{
    public final int variant;
    public final androidx.compose.ui.autofill.i_2 autofill;
    public final CredentialsViewModel viewModel;

    public ResetViewModelFlowAction(final androidx.compose.ui.autofill.i_2 autofill, final CredentialsViewModel viewModel, final int variant) {
        this.variant = variant;
        this.autofill = autofill;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Each case calls a on the autofill before touching the flow. That step still happens if
        // the flow field is null and the following getClass throws NullPointerException.
        switch (this.variant) {
            case 0: {
                final androidx.compose.ui.autofill.i_2 autofill = this.autofill;
                // A null autofill skips only this call; the flow is still reset.
                if (autofill != null) {
                    autofill.a();
                }
                final x0_2 flow = this.viewModel.errorState;
                flow.getClass();
                // The pair passed to k is null and the matching None object. Every other case
                // here, and ResetErrorFlowAction, passes the same shape.
                flow.k(null, NoneCredentialsState.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.ui.autofill.i_2 autofill = this.autofill;
                if (autofill != null) {
                    autofill.a();
                }
                final x0_2 flow = this.viewModel.signInState;
                flow.getClass();
                flow.k(null, NoneAuthResult.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                final androidx.compose.ui.autofill.i_2 autofill = this.autofill;
                if (autofill != null) {
                    autofill.a();
                }
                final x0_2 flow = this.viewModel.accountCreationState;
                flow.getClass();
                flow.k(null, NoneAccountCreationState.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                final androidx.compose.ui.autofill.i_2 autofill = this.autofill;
                if (autofill != null) {
                    autofill.a();
                }
                final x0_2 flow = this.viewModel.emailSetupState;
                flow.getClass();
                flow.k(null, NoneEmailSetupState.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.ui.autofill.i_2 autofill = this.autofill;
                if (autofill != null) {
                    autofill.a();
                }
                final x0_2 flow = this.viewModel.sessionState;
                flow.getClass();
                flow.k(null, NoneSessionState.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
