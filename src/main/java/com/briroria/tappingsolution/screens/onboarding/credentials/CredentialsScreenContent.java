/*
 * Draws the sign-up form or forwards every value to CreateAccountForm, depending on which
 * constructor built the instance. Four Object fields are shared between the variants: variant 0
 * stores three focus requesters and the expanded state in them, variant 1 stores a SyncStatus and
 * three actions, and invoke casts them back to match. The variant 0 body follows the same
 * box-and-column setup as the login form. It has a header hidden while the expanded state is true,
 * three validated fields whose callbacks are rebuilt only when their inputs differ, and a sign-up
 * button whose second argument is true only when all three validation states are ValidState. The
 * sign-up action captures the current handler and all three texts.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import androidx.compose.animation.core.d1_2;
import androidx.compose.animation.core.j0_2;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.runtime.t2_2;
import androidx.compose.ui.layout.u0_2;

import app.auth.SyncStatus;
import app.auth.ValidState;
import app.auth.ValidationState;

import com.briroria.tappingsolution.constants.OnboardingActionType;
import com.briroria.tappingsolution.screens.media.components.IndexedCallback;

import d0.u1_2;

import handlers.UserActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Both constructors set every field, and variant decides how the four Object slots are read back.
 */
public final class CredentialsScreenContent implements Function2 {
    // 0: sign-up form body, 1: recomposes CreateAccountForm
    public final int variant;
    public final String name;
    public final Function1 onNameChange;
    public final String email;
    public final Function1 onEmailChange;
    public final String password;
    public final Function1 onPasswordChange;
    public final ValidationState nameValidation;
    public final ValidationState emailValidation;
    public final ValidationState passwordValidation;
    /**
     * Holds a focus requester for variant 0 and a SyncStatus for variant 1; a value of any other
     * type makes the cast in invoke throw ClassCastException.
     */
    public final Object nameFocusOrSyncStatus;
    public final OnboardingActionType actionType;
    public final UserActionHandler signUpHandler;
    public final Function0 onTermsClick;
    /**
     * This field and the next two hold focus requesters for variant 0, and the primary, secondary
     * and tertiary actions for variant 1.
     */
    public final Object emailFocusOrAction;
    public final Object passwordFocusOrAction;
    /**
     * Variant 0 stores a b1_2 here and reads its value for visibility; variant 1 stores the
     * tertiary action.
     */
    public final Object expandedStateOrAction;

    /**
     * Builds variant 1: syncStatus goes into nameFocusOrSyncStatus, and the three actions fill the
     * three shared slots in order.
     */
    public CredentialsScreenContent(
            String name,
            Function1 onNameChange,
            String email,
            Function1 onEmailChange,
            String password,
            Function1 onPasswordChange,
            ValidationState nameValidation,
            ValidationState emailValidation,
            ValidationState passwordValidation,
            SyncStatus syncStatus,
            OnboardingActionType actionType,
            UserActionHandler signUpHandler,
            Function0 onTermsClick,
            Function0 primaryAction,
            Function0 secondaryAction,
            Function0 tertiaryAction,
            int changed
    ) {
        this.variant = 1;
        this.name = name;
        this.onNameChange = onNameChange;
        this.email = email;
        this.onEmailChange = onEmailChange;
        this.password = password;
        this.onPasswordChange = onPasswordChange;
        this.nameValidation = nameValidation;
        this.emailValidation = emailValidation;
        this.passwordValidation = passwordValidation;
        this.nameFocusOrSyncStatus = syncStatus;
        this.actionType = actionType;
        this.signUpHandler = signUpHandler;
        this.onTermsClick = onTermsClick;
        this.emailFocusOrAction = primaryAction;
        this.passwordFocusOrAction = secondaryAction;
        this.expandedStateOrAction = tertiaryAction;
    }

    /**
     * Builds variant 0: each focus requester goes into the shared slot named for its field, and
     * the expanded state goes into expandedStateOrAction.
     */
    public CredentialsScreenContent(
            String name,
            Function1 onNameChange,
            ValidationState nameValidation,
            androidx.compose.ui.focus.q_2 nameFocusRequester,
            String email,
            Function1 onEmailChange,
            ValidationState emailValidation,
            androidx.compose.ui.focus.q_2 emailFocusRequester,
            String password,
            Function1 onPasswordChange,
            ValidationState passwordValidation,
            androidx.compose.ui.focus.q_2 passwordFocusRequester,
            UserActionHandler signUpHandler,
            Function0 onTermsClick,
            b1_2 expandedState,
            OnboardingActionType actionType
    ) {
        this.variant = 0;
        this.name = name;
        this.onNameChange = onNameChange;
        this.nameValidation = nameValidation;
        this.nameFocusOrSyncStatus = nameFocusRequester;
        this.email = email;
        this.onEmailChange = onEmailChange;
        this.emailValidation = emailValidation;
        this.emailFocusOrAction = emailFocusRequester;
        this.password = password;
        this.onPasswordChange = onPasswordChange;
        this.passwordValidation = passwordValidation;
        this.passwordFocusOrAction = passwordFocusRequester;
        this.signUpHandler = signUpHandler;
        this.onTermsClick = onTermsClick;
        this.expandedStateOrAction = expandedState;
        this.actionType = actionType;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 is checked; every other variant takes the default branch.
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.ui.focus.q_2 nameFocus = (androidx.compose.ui.focus.q_2) this.nameFocusOrSyncStatus;
                    androidx.compose.ui.focus.q_2 emailFocus = (androidx.compose.ui.focus.q_2) this.emailFocusOrAction;
                    androidx.compose.ui.focus.q_2 passwordFocus =
                            (androidx.compose.ui.focus.q_2) this.passwordFocusOrAction;
                    // The value cast to b1_2 is assigned to a t2_2 variable, so b1_2 must be a
                    // t2_2; getValue is read from that variable below.
                    t2_2 expandedState = (b1_2) this.expandedStateOrAction;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    int changed = (Integer) changedArg;
                    // Same test as the login form: changed = 2 skips the body, and 0, 1 or 3 build
                    // it.
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.e0_2 composerImpl = (androidx.compose.runtime.e0_2) composer;
                    androidx.compose.ui.node.m applier = composerImpl.a;
                    // Unlike the login form there is no loading check, so the whole form is built
                    // whenever P returns true.
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        // Outer box node
                        u0_2 boxMeasurePolicy = d0.o_2.d(androidx.compose.ui.b_2.a, false);
                        int boxKeyHash = Long.hashCode(composerImpl.T);
                        o1_2 boxLocalMap = composerImpl.m();
                        androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
                        androidx.compose.ui.o_2 boxModifier = androidx.compose.ui.a_2.c(composer, modifier);
                        androidx.compose.ui.node.g_2.L.getClass();
                        Function0 createNode = androidx.compose.ui.node.f_2.b;
                        composerImpl.c0();
                        if (composerImpl.S) {
                            composerImpl.l(createNode);
                        } else {
                            composerImpl.m0();
                        }
                        Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.e;
                        androidx.compose.runtime.g_2.M(composer, boxMeasurePolicy, setMeasurePolicy);
                        Function2 setLocalMap = androidx.compose.ui.node.f_2.d;
                        androidx.compose.runtime.g_2.M(composer, boxLocalMap, setLocalMap);
                        Integer boxKeyHashValue = boxKeyHash;
                        Function2 setKeyHash = androidx.compose.ui.node.f_2.f;
                        androidx.compose.runtime.g_2.M(composer, boxKeyHashValue, setKeyHash);
                        Function1 applyUpdates = androidx.compose.ui.node.f_2.g;
                        androidx.compose.runtime.g_2.I(composer, applyUpdates);
                        Function2 setModifier = androidx.compose.ui.node.f_2.c;
                        androidx.compose.runtime.g_2.M(composer, boxModifier, setModifier);
                        androidx.compose.ui.g_2 horizontalAlignment = androidx.compose.ui.b_2.n;
                        androidx.compose.ui.o_2 scrollModifier = androidx.compose.foundation.i_2.n(u1_2.c(modifier, 1.0F),
                                androidx.compose.foundation.i_2.m(composer), true, true);
                        androidx.compose.ui.i_2 boxAlignment = androidx.compose.ui.b_2.b;
                        float horizontalPadding;
                        // The inline assignment makes 16 fill the first and third float slots,
                        // with 0.0F in the other two.
                        androidx.compose.ui.o_2 columnModifier = d0.c_2.m(d0.c_2.o(d0.c_2.y(d0.c_2.x(
                                d0.t.a.a(scrollModifier, boxAlignment), horizontalPadding = 16, 0.0F, horizontalPadding,
                                0.0F, 10))));
                        // Scrollable column holding the form
                        d0.w_2 columnMeasurePolicy = d0.v_2.a(d0.i_2.c, horizontalAlignment, composer, 48);
                        int columnKeyHash = Long.hashCode(composerImpl.T);
                        o1_2 columnLocalMap = composerImpl.m();
                        androidx.compose.ui.o_2 materializedColumnModifier =
                                androidx.compose.ui.a_2.c(composer, columnModifier);
                        composerImpl.c0();
                        if (composerImpl.S) {
                            composerImpl.l(createNode);
                        } else {
                            composerImpl.m0();
                        }
                        androidx.compose.runtime.g_2.M(composer, columnMeasurePolicy, setMeasurePolicy);
                        androidx.compose.runtime.g_2.M(composer, columnLocalMap, setLocalMap);
                        // Gets the same hash, key setter and applyUpdates that the box uses in two
                        // separate calls.
                        com.algolia.client.model.abtestingv3.b_2.m(columnKeyHash, composer, setKeyHash, composer,
                                applyUpdates);
                        androidx.compose.runtime.g_2.M(composer, materializedColumnModifier, setModifier);
                        // The header hides once the expanded state holds true; false gives
                        // headerVisible true.
                        boolean headerVisible = !(Boolean) expandedState.getValue();
                        // ActionButtonContent gets variant 1 here, against 0 on the login form.
                        androidx.compose.runtime.internal.a_2 headerContent = c1.g_2.d(-237963753,
                                new ActionButtonContent(actionType, 1), composer);
                        androidx.compose.animation.o_2.b(d0.y_2.a, headerVisible, null, null, null, null, headerContent,
                                composer, 1572870, 30);
                        d0.c_2.e(composer, u1_2.e(modifier, 31));
                        Function1 nameChange = onNameChange;
                        // The name change wrapper checks only onNameChange; the validate callback
                        // below also checks the name text, and the | keeps both g calls running.
                        boolean nameChangeChanged = composerImpl.g(nameChange);
                        Object nameChangeCallback = composerImpl.M();
                        androidx.compose.runtime.d_2 empty = androidx.compose.runtime.i_2.a;
                        if (nameChangeChanged || nameChangeCallback == empty) {
                            nameChangeCallback = new d1_2(11, nameChange);
                            composerImpl.j0(nameChangeCallback);
                        }
                        Function1 nameValueChange = (Function1) nameChangeCallback;
                        boolean nameInputsChanged = composerImpl.g(nameChange);
                        String nameValue = this.name;
                        boolean nameValidateChanged = nameInputsChanged | composerImpl.g(nameValue);
                        Object nameValidateCallback = composerImpl.M();
                        if (nameValidateChanged || nameValidateCallback == empty) {
                            // Tag 2 marks the name; on this screen the email uses 3 and the
                            // password 4.
                            nameValidateCallback = new ValidationCallback(nameValue, 2, nameChange);
                            composerImpl.j0(nameValidateCallback);
                        }
                        Function1 nameValidate = (Function1) nameValidateCallback;
                        ValidationState nameState = this.nameValidation;
                        // null goes to the modifier slot; 24576 and 8 are the trailing ints.
                        CredentialScreensKt.NameField(nameValue, nameValueChange, nameState, null, nameFocus, nameValidate,
                                composer, 24576, 8);
                        // Used for both gaps around the email field; the gap before the sign-up
                        // button uses 20 instead.
                        float fieldSpacing = 10;
                        d0.c_2.e(composer, u1_2.e(modifier, fieldSpacing));
                        Function1 emailChange = this.onEmailChange;
                        boolean emailChangeChanged = composerImpl.g(emailChange);
                        Object emailChangeCallback = composerImpl.M();
                        if (emailChangeChanged || emailChangeCallback == empty) {
                            // Wrapper tag 12 here, against 9 for the email on the login form.
                            emailChangeCallback = new d1_2(12, emailChange);
                            composerImpl.j0(emailChangeCallback);
                        }
                        Function1 emailValueChange = (Function1) emailChangeCallback;
                        boolean emailInputsChanged = composerImpl.g(emailChange);
                        String emailValue = email;
                        boolean emailValidateChanged = emailInputsChanged | composerImpl.g(emailValue);
                        Object emailValidateCallback = composerImpl.M();
                        if (emailValidateChanged || emailValidateCallback == empty) {
                            emailValidateCallback = new ValidationCallback(emailValue, 3, emailChange);
                            composerImpl.j0(emailValidateCallback);
                        }
                        Function1 emailValidate = (Function1) emailValidateCallback;
                        ValidationState emailState = emailValidation;
                        CredentialScreensKt.EmailField(emailValue, 0L, 0L, 0L, emailValueChange, emailState, null,
                                emailFocus, emailValidate, composer, 12582912, 78);
                        d0.c_2.e(composer, u1_2.e(modifier, fieldSpacing));
                        androidx.compose.ui.autofill.m.a.getClass();
                        // Passed into PasswordField's content-type slot; the login form passes
                        // null there.
                        androidx.compose.ui.autofill.c_2 passwordContentType = androidx.compose.ui.autofill.l_2.e;
                        Function1 passwordChange = onPasswordChange;
                        boolean passwordChangeChanged = composerImpl.g(passwordChange);
                        Object passwordChangeCallback = composerImpl.M();
                        if (passwordChangeChanged || passwordChangeCallback == empty) {
                            passwordChangeCallback = new d1_2(13, passwordChange);
                            composerImpl.j0(passwordChangeCallback);
                        }
                        Function1 passwordValueChange = (Function1) passwordChangeCallback;
                        boolean passwordInputsChanged = composerImpl.g(passwordChange);
                        String passwordValue = password;
                        boolean passwordValidateChanged = passwordInputsChanged | composerImpl.g(passwordValue);
                        Object passwordValidateCallback = composerImpl.M();
                        if (passwordValidateChanged || passwordValidateCallback == empty) {
                            passwordValidateCallback = new ValidationCallback(passwordValue, 4, passwordChange);
                            composerImpl.j0(passwordValidateCallback);
                        }
                        Function1 passwordValidate = (Function1) passwordValidateCallback;
                        ValidationState passwordState = this.passwordValidation;
                        // The IME callback slot is null here, so this password field gets no login
                        // action; the trailing ints are 100663296 and 1144, against 248 on the
                        // login form.
                        CredentialScreensKt.PasswordField(passwordValue, passwordValueChange, passwordState, null, 0L, 0L,
                                0L, passwordContentType, passwordFocus, passwordValidate, null, composer, 100663296, 1144);
                        d0.c_2.e(composer, u1_2.e(modifier, 20));
                        // Sign up is enabled only when every field is valid
                        boolean allValid = nameState instanceof ValidState && emailState instanceof ValidState
                                && passwordState instanceof ValidState;
                        // The button label comes from the sign_up string resource through y_2.z.
                        String signUpLabel = androidx.work.y_2.z(composer,
                                com.briroria.tappingsolution.R.string.sign_up);
                        UserActionHandler handler = signUpHandler;
                        // The | chain checks all four inputs every time, so any change (for
                        // example one new character in the name) rebuilds the action with the
                        // latest texts.
                        boolean signUpChanged = composerImpl.g(handler) | composerImpl.g(emailValue)
                                | composerImpl.g(nameValue) | composerImpl.g(passwordValue);
                        Object signUpCallback = composerImpl.M();
                        if (signUpChanged || signUpCallback == empty) {
                            // j0_2 gets tag 7 and then the values in the order handler, email,
                            // name, password, which is not the name-first order of the fields.
                            signUpCallback = new j0_2(7, handler, emailValue, nameValue, passwordValue);
                            composerImpl.j0(signUpCallback);
                        }
                        // allValid goes in as the second argument: a name in ValidState with an
                        // email still in another state gives false.
                        CredentialScreensKt.PrimaryButton(modifier, allValid, signUpLabel, (Function0) signUpCallback,
                                composer, 6, 0);
                        CredentialScreensKt.EmailConditionsText(null, composer, 0);
                        d0.c_2.e(composer, d0.x_2.a(modifier));
                        Function0 termsClick = this.onTermsClick;
                        boolean termsClickChanged = composerImpl.g(termsClick);
                        Object termsCallback = composerImpl.M();
                        if (termsClickChanged || termsCallback == empty) {
                            // Index 26 here, against 20 on the login form; rebuilt only when
                            // onTermsClick differs.
                            termsCallback = new IndexedCallback(26, termsClick);
                            composerImpl.j0(termsCallback);
                        }
                        CredentialScreensKt.TermsAndConditionsText(0, composer, null, (Function0) termsCallback);
                        // Two q(true) calls match the two c0 calls, the column first and then the
                        // box; this variant has no Y call and so no q(false).
                        composerImpl.q(true);
                        composerImpl.q(true);
                    } else {
                        // Reached when P returns false; no callback is read or stored.
                        composerImpl.S();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // These casts match because only the first constructor sets variant 1, and it
                    // fills these slots with a SyncStatus and three Function0 values.
                    SyncStatus syncStatus = (SyncStatus) this.nameFocusOrSyncStatus;
                    Function0 primaryAction = (Function0) this.emailFocusOrAction;
                    Function0 secondaryAction = (Function0) this.passwordFocusOrAction;
                    Function0 tertiaryAction = (Function0) this.expandedStateOrAction;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // The flag argument is built from 1 alone; the Integer passed to invoke is
                    // only cast and its value is not used.
                    int updatedChanged = androidx.compose.runtime.g_2.Q(1);
                    // Passes every stored value straight through, in the order the first
                    // constructor took them.
                    CredentialScreensKt.CreateAccountForm(this.name, onNameChange, email, this.onEmailChange, password,
                            onPasswordChange, this.nameValidation, emailValidation, this.passwordValidation, syncStatus,
                            actionType, signUpHandler, this.onTermsClick, primaryAction, secondaryAction, tertiaryAction,
                            composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
