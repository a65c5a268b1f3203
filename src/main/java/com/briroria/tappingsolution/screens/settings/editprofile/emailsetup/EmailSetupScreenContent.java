/*
 * Builds the email setup screen in two nested stages chosen by variant. Variant 0 hands the app
 * theme a variant 1 copy of itself, which holds the same activity and email, through c1.g_2.d.
 * Variant 1 reads the view model's state and assembles the callbacks the screen needs. Each
 * callback is taken from the value M returns, and a new one is built and passed to j0 only when i
 * or g reports true or M returns i_2.a. The state, both fields and all four callbacks then go to
 * d_2.a.
 */
package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.t2_2;

import input.InputFieldState;
import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmailSetupScreenContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 runs the themed outer stage, and any other value runs the
     * inner content stage.
     */
    public final int variant;
    public final EmailSetupActivity activity;
    /**
     * Captured by the variant 1 copy and by the submit action; it is the only input besides the
     * activity.
     */
    public final String email;

    public EmailSetupScreenContent(EmailSetupActivity activity, String str, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.email = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0: {
                j_2 composer = (j_2) obj;
                int changed = ((Integer) obj2).intValue();
                int stable = EmailSetupActivity.$stable;
                // The low bits of changed set the arguments to P: changed 2 gives 2 & 3 = 2, so
                // shouldCompose is false; changed 3 gives 3, so shouldCompose is true and forced
                // is 1.
                boolean shouldCompose = (changed & 3) != 2;
                int forced = changed & 1;
                e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(forced, shouldCompose)) {
                    // Wraps the screen content in the app theme
                    AppTheme.ApplyTheme(false, false, c1.g_2.d(-161731150, new EmailSetupScreenContent(this.activity, this.email, 1), composer), composer, 384, 3);
                } else {
                    // When P returns false, S is called instead and ApplyTheme is not reached.
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                j_2 composer = (j_2) obj;
                int changed = ((Integer) obj2).intValue();
                int stable = EmailSetupActivity.$stable;
                boolean shouldCompose = (changed & 3) != 2;
                int forced = changed & 1;
                e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(forced, shouldCompose)) {
                    // The screen state comes from the view model's state, so changes to it reach
                    // this block.
                    t2_2 uiState = androidx.compose.runtime.g_2.o(this.activity.getViewModel().getState(), composer);
                    EmailSetupUiState state = (EmailSetupUiState) uiState.getValue();

                    // The same pattern repeats for each callback: if i reports the activity
                    // changed or M returns the i_2.a value, a new object is made and stored
                    // through j0; otherwise the object from M is reused.
                    boolean primaryChanged = composerImpl.i(this.activity);
                    Object primaryHandler = composerImpl.M();
                    androidx.compose.runtime.d_2 empty = androidx.compose.runtime.i_2.a;
                    if (primaryChanged || primaryHandler == empty) {
                        // Variant 0 of the input handler is paired with primaryField below, and
                        // variant 1 with secondaryField.
                        primaryHandler = new EmailSetupInputHandler(this.activity, 0);
                        composerImpl.j0(primaryHandler);
                    }
                    Function1 onPrimaryChange = (Function1) primaryHandler;
                    InputFieldState primaryField = ((EmailSetupUiState) uiState.getValue()).primaryField;

                    boolean secondaryChanged = composerImpl.i(this.activity);
                    Object secondaryHandler = composerImpl.M();
                    if (secondaryChanged || secondaryHandler == empty) {
                        secondaryHandler = new EmailSetupInputHandler(this.activity, 1);
                        composerImpl.j0(secondaryHandler);
                    }
                    Function1 onSecondaryChange = (Function1) secondaryHandler;
                    InputFieldState secondaryField = ((EmailSetupUiState) uiState.getValue()).secondaryField;

                    // Uses | rather than ||, so g(email) is called even when i already returned
                    // true; the submit action is rebuilt if either check reports true.
                    boolean submitChanged = composerImpl.i(this.activity) | composerImpl.g(this.email);
                    Object submitAction = composerImpl.M();
                    if (submitChanged || submitAction == empty) {
                        submitAction = new EmailSetupSubmitAction(this.activity, this.email);
                        composerImpl.j0(submitAction);
                    }
                    Function0 onSubmit = (Function0) submitAction;

                    boolean finishChanged = composerImpl.i(this.activity);
                    Object finishAction = composerImpl.M();
                    if (finishChanged || finishAction == empty) {
                        // FinishEmailSetupAction calls finish on the activity, so invoking this
                        // callback closes the screen.
                        finishAction = new FinishEmailSetupAction(this.activity, 0);
                        composerImpl.j0(finishAction);
                    }
                    // Arguments go in a fixed order: state, primary callback and field, secondary
                    // callback and field, submit, finish, then the composer and 0.
                    com.bumptech.glide.d_2.a(state, onPrimaryChange, primaryField, onSecondaryChange, secondaryField, onSubmit, (Function0) finishAction, composer, 0);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
