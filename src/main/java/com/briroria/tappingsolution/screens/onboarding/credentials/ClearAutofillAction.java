/*
 * Runs one keyboard-action step as a no-argument callback. It calls a on the optional autofill
 * object, then asks the focus navigator to move on, and falls back to onDone when it cannot.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import input.FocusNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAutofillAction implements Function0
{
    public final int variant;
    public final androidx.compose.ui.autofill.i_2 autofill;
    public final FocusNavigator focusNavigator;
    public final Function0 onDone;

    public ClearAutofillAction(final androidx.compose.ui.autofill.i_2 autofill, final FocusNavigator focusNavigator, final Function0 onDone, final int variant) {
        this.variant = variant;
        this.autofill = autofill;
        this.focusNavigator = focusNavigator;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // Both variants run the same action.
        switch (this.variant) {
            case 0: {
                final androidx.compose.ui.autofill.i_2 autofill = this.autofill;
                // A null autofill skips only this call, so the action still moves focus when no
                // autofill object was given.
                if (autofill != null) {
                    autofill.a();
                }
                // onDone runs only when moveToNext returns false; when focus does move, nothing
                // else happens and onDone is not called.
                if (!this.focusNavigator.moveToNext()) {
                    this.onDone.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.ui.autofill.i_2 autofill = this.autofill;
                if (autofill != null) {
                    autofill.a();
                }
                if (!this.focusNavigator.moveToNext()) {
                    this.onDone.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
