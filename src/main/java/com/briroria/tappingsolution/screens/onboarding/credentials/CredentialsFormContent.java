/*
 * Renders the email-and-password login form inside an outer box, or leaves the box empty while
 * sessionStatus is a LoadingSessionStatus. From top to bottom the form column holds an animated
 * header, the email field, the password field, a forgot-password button, two animated sections
 * that swap on emailLoginExpanded, and the terms text. Each callback handed to a widget is read
 * back from the composer and rebuilt only when the inputs it captures differ or the empty marker
 * comes back. The box and the column are set up by the same sequence of steps, and the closing q
 * calls at the end must match the starts in reverse order.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import androidx.compose.animation.core.d1_2;
import androidx.compose.foundation.text.selection.y0_2;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.runtime.t2_2;
import androidx.compose.ui.layout.u0_2;

import app.auth.LoadingSessionStatus;
import app.auth.SessionStatus;
import app.auth.ValidationState;

import com.briroria.tappingsolution.constants.OnboardingActionType;
import com.briroria.tappingsolution.screens.feedback.FeedbackComposableLambda;
import com.briroria.tappingsolution.screens.media.components.IndexedCallback;

import d0.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds every input the form needs as final fields, so each invoke draws from the same captured
 * values.
 */
public final class CredentialsFormContent implements Function2 {
    public final SessionStatus sessionStatus;
    public final String email;
    public final Function1 onEmailChange;
    public final ValidationState emailValidation;
    public final androidx.compose.ui.focus.q_2 emailFocusRequester;
    public final String password;
    public final Function1 onPasswordChange;
    public final ValidationState passwordValidation;
    public final androidx.compose.ui.focus.q_2 passwordFocusRequester;
    public final Function0 onLogin;
    public final Function0 onTermsClick;
    /**
     * Read three times per invocation: its negation drives the header and the options section, and
     * its plain value drives the expanded section, so exactly one of the two lower sections is
     * asked to be visible.
     */
    public final b1_2 emailLoginExpanded;
    public final OnboardingActionType actionType;
    /**
     * Wrapped into a new action only when the composer returns the empty marker at that step;
     * otherwise the returned object is used and this field is not read.
     */
    public final b1_2 forgotPasswordState;
    public final Function0 onPrimaryOptionClick;
    public final Function0 onSecondaryOptionClick;
    public final Function0 onTertiaryOptionClick;

    public CredentialsFormContent(
            SessionStatus sessionStatus,
            String email,
            Function1 onEmailChange,
            ValidationState emailValidation,
            androidx.compose.ui.focus.q_2 emailFocusRequester,
            String password,
            Function1 onPasswordChange,
            ValidationState passwordValidation,
            androidx.compose.ui.focus.q_2 passwordFocusRequester,
            Function0 onLogin,
            Function0 onTermsClick,
            b1_2 emailLoginExpanded,
            OnboardingActionType actionType,
            b1_2 forgotPasswordState,
            Function0 onPrimaryOptionClick,
            Function0 onSecondaryOptionClick,
            Function0 onTertiaryOptionClick
    ) {
        this.sessionStatus = sessionStatus;
        this.email = email;
        this.onEmailChange = onEmailChange;
        this.emailValidation = emailValidation;
        this.emailFocusRequester = emailFocusRequester;
        this.password = password;
        this.onPasswordChange = onPasswordChange;
        this.passwordValidation = passwordValidation;
        this.passwordFocusRequester = passwordFocusRequester;
        this.onLogin = onLogin;
        this.onTermsClick = onTermsClick;
        this.emailLoginExpanded = emailLoginExpanded;
        this.actionType = actionType;
        this.forgotPasswordState = forgotPasswordState;
        this.onPrimaryOptionClick = onPrimaryOptionClick;
        this.onSecondaryOptionClick = onSecondaryOptionClick;
        this.onTertiaryOptionClick = onTertiaryOptionClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
        // The low two bits drive the test below: changed = 2 gives shouldCompose false, while 0, 1
        // or 3 give true; forceFlag keeps only bit 0.
        int changed = (Integer) changedArg;
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        androidx.compose.runtime.e0_2 composerImpl = (androidx.compose.runtime.e0_2) composer;
        androidx.compose.ui.node.m applier = composerImpl.a;
        // When P returns false, the else branch calls S and nothing below is built.
        if (composerImpl.P(forceFlag, shouldCompose)) {
            // Outer box node
            u0_2 boxMeasurePolicy = d0.o_2.d(androidx.compose.ui.b_2.a, false);
            // Long.hashCode folds the 64-bit T into an int as (int)(v ^ (v >>> 32)); the box
            // receives this value through setKeyHash below.
            int boxKeyHash = Long.hashCode(composerImpl.T);
            o1_2 boxLocalMap = composerImpl.m();
            androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
            androidx.compose.ui.o_2 boxModifier = androidx.compose.ui.a_2.c(composer, modifier);
            androidx.compose.ui.node.g_2.L.getClass();
            Function0 createNode = androidx.compose.ui.node.f_2.b;
            composerImpl.c0();
            // Exactly one of l(createNode) or m0() runs, chosen by the S flag; the setters after
            // it run in both cases.
            if (composerImpl.S) {
                composerImpl.l(createNode);
            } else {
                composerImpl.m0();
            }
            // Setter order is measure policy, local map, key hash, the g_2.I call with
            // applyUpdates, then the modifier; the column below keeps the same order.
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
            // While loading, only Y with its own key and the matching q(false) run, so the box
            // gets no form.
            if (!(this.sessionStatus instanceof LoadingSessionStatus)) {
                composerImpl.Y(-275538887);
                androidx.compose.ui.g_2 horizontalAlignment = androidx.compose.ui.b_2.n;
                androidx.compose.ui.o_2 scrollModifier = androidx.compose.foundation.i_2.n(u1_2.c(modifier, 1.0F),
                        androidx.compose.foundation.i_2.m(composer), true, true);
                androidx.compose.ui.i_2 boxAlignment = androidx.compose.ui.b_2.b;
                float horizontalPadding;
                // The inline assignment lets one 16 fill both the first and the third of the four
                // float slots, with 0.0F in the other two; the scroll modifier first passes
                // through d0.t.a.a with boxAlignment, then through the x, y, o and m wrappers from
                // the inside out.
                androidx.compose.ui.o_2 columnModifier = d0.c_2.m(d0.c_2.o(d0.c_2.y(d0.c_2.x(
                        d0.t.a.a(scrollModifier, boxAlignment), horizontalPadding = 16, 0.0F, horizontalPadding,
                        0.0F, 10))));
                // Scrollable column holding the form
                d0.w_2 columnMeasurePolicy = d0.v_2.a(d0.i_2.c, horizontalAlignment, composer, 48);
                // Read after the box setup, so this hash comes from T at this point and not from
                // boxKeyHash.
                int columnKeyHash = Long.hashCode(composerImpl.T);
                o1_2 columnLocalMap = composerImpl.m();
                androidx.compose.ui.o_2 materializedColumnModifier = androidx.compose.ui.a_2.c(composer, columnModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.l(createNode);
                } else {
                    composerImpl.m0();
                }
                androidx.compose.runtime.g_2.M(composer, columnMeasurePolicy, setMeasurePolicy);
                androidx.compose.runtime.g_2.M(composer, columnLocalMap, setLocalMap);
                // Receives the same hash, key setter and applyUpdates that the box passes to its
                // two separate calls, and takes the place of those calls.
                com.algolia.client.model.abtestingv3.b_2.m(columnKeyHash, composer, setKeyHash, composer, applyUpdates);
                androidx.compose.runtime.g_2.M(composer, materializedColumnModifier, setModifier);
                t2_2 expandedState = emailLoginExpanded;
                // The header shows only while emailLoginExpanded holds false; for example, false
                // gives headerVisible true.
                boolean headerVisible = !(Boolean) expandedState.getValue();
                // ActionButtonContent gets variant 0 here; the sign-up screen builds its header
                // with 1.
                androidx.compose.runtime.internal.a_2 headerContent = c1.g_2.d(-1627696264,
                        new ActionButtonContent(actionType, 0), composer);
                d0.y_2 columnScope = d0.y_2.a;
                // The ints 1572870 and 30 are passed unchanged to each of the three animated
                // sections.
                androidx.compose.animation.o_2.b(columnScope, headerVisible, null, null, null, null, headerContent, composer,
                        1572870, 30);
                d0.c_2.e(composer, u1_2.e(modifier, 31));
                Function1 emailChange = this.onEmailChange;
                // The value-change wrapper checks only onEmailChange, so editing the email text
                // alone does not rebuild it.
                boolean emailChangeChanged = composerImpl.g(emailChange);
                Object emailChangeCallback = composerImpl.M();
                androidx.compose.runtime.d_2 empty = androidx.compose.runtime.i_2.a;
                if (emailChangeChanged || emailChangeCallback == empty) {
                    emailChangeCallback = new d1_2(9, emailChange);
                    composerImpl.j0(emailChangeCallback);
                }
                Function1 emailValueChange = (Function1) emailChangeCallback;
                boolean emailInputsChanged = composerImpl.g(emailChange);
                String emailValue = this.email;
                // The validate callback also checks the current email because it captures
                // emailValue; the non-short-circuit | keeps both g calls running on every
                // invocation.
                boolean emailValidateChanged = emailInputsChanged | composerImpl.g(emailValue);
                Object emailValidateCallback = composerImpl.M();
                if (emailValidateChanged || emailValidateCallback == empty) {
                    // Tag 0 marks the email use here; the password uses 1, and the sign-up screen
                    // uses 2 to 4.
                    emailValidateCallback = new ValidationCallback(emailValue, 0, emailChange);
                    composerImpl.j0(emailValidateCallback);
                }
                Function1 emailValidate = (Function1) emailValidateCallback;
                ValidationState emailState = emailValidation;
                CredentialScreensKt.EmailField(emailValue, 0L, 0L, 0L, emailValueChange, emailState, null,
                        this.emailFocusRequester, emailValidate, composer, 12582912, 78);
                d0.c_2.e(composer, u1_2.e(modifier, 10));
                Function1 passwordChange = onPasswordChange;
                boolean passwordChangeChanged = composerImpl.g(passwordChange);
                Object passwordChangeCallback = composerImpl.M();
                if (passwordChangeChanged || passwordChangeCallback == empty) {
                    passwordChangeCallback = new d1_2(10, passwordChange);
                    composerImpl.j0(passwordChangeCallback);
                }
                Function1 passwordValueChange = (Function1) passwordChangeCallback;
                // Same two-step pattern as the email field: the change wrapper is checked against
                // onPasswordChange only, and the validate callback against onPasswordChange plus
                // the password text.
                boolean passwordInputsChanged = composerImpl.g(passwordChange);
                String passwordValue = password;
                boolean passwordValidateChanged = passwordInputsChanged | composerImpl.g(passwordValue);
                Object passwordValidateCallback = composerImpl.M();
                if (passwordValidateChanged || passwordValidateCallback == empty) {
                    passwordValidateCallback = new ValidationCallback(passwordValue, 1, passwordChange);
                    composerImpl.j0(passwordValidateCallback);
                }
                Function1 passwordValidate = (Function1) passwordValidateCallback;
                // onLogin is used twice: wrapped by y0_2 for the password field's last callback
                // slot, and passed unwrapped into the expanded section below.
                Function0 login = this.onLogin;
                boolean loginChanged = composerImpl.g(login);
                Object imeActionCallback = composerImpl.M();
                if (loginChanged || imeActionCallback == empty) {
                    imeActionCallback = new y0_2(5, login);
                    composerImpl.j0(imeActionCallback);
                }
                Function1 imeAction = (Function1) imeActionCallback;
                ValidationState passwordState = this.passwordValidation;
                // The argument order differs from EmailField: change, validation, modifier, three
                // colors, content type (null here), focus, validate, then the IME callback.
                CredentialScreensKt.PasswordField(passwordValue, passwordValueChange, passwordState, null, 0L, 0L, 0L,
                        null, passwordFocusRequester, passwordValidate, imeAction, composer, 100663296, 248);
                Object forgotPasswordCallback = composerImpl.M();
                // There is no g check here, so the ToggleStateAction is built only when the
                // composer returns the empty marker.
                if (forgotPasswordCallback == empty) {
                    forgotPasswordCallback = new ToggleStateAction(0, this.forgotPasswordState);
                    composerImpl.j0(forgotPasswordCallback);
                }
                CredentialScreensKt.ForgotPasswordButton((Function0) forgotPasswordCallback, composer, 6);
                // Options section: it is visible together with the header and receives the
                // primary, secondary and tertiary handlers.
                androidx.compose.animation.o_2.b(columnScope, !(Boolean) expandedState.getValue(), null, null, null, null,
                        c1.g_2.d(1760858415,
                        new FeedbackComposableLambda(5, this.onPrimaryOptionClick, onSecondaryOptionClick,
                        onTertiaryOptionClick), composer), composer, 1572870, 30);
                // Expanded section: it is visible exactly when the other two are hidden, and it
                // gets both validation states and the unwrapped onLogin.
                androidx.compose.animation.o_2.b(columnScope, (Boolean) expandedState.getValue(), null, null, null, null,
                        c1.g_2.d(-2096402704, new FeedbackComposableLambda(6, emailState, passwordState, login),
                        composer), composer, 1572870, 30);
                // d0.x_2.a(modifier) takes the place of the fixed numbers used between the earlier
                // items.
                d0.c_2.e(composer, d0.x_2.a(modifier));
                Function0 termsClick = this.onTermsClick;
                boolean termsClickChanged = composerImpl.g(termsClick);
                Object termsCallback = composerImpl.M();
                // Rebuilt only when onTermsClick differs; IndexedCallback gets index 20 here and
                // 26 on the sign-up screen.
                if (termsClickChanged || termsCallback == empty) {
                    termsCallback = new IndexedCallback(20, termsClick);
                    composerImpl.j0(termsCallback);
                }
                CredentialScreensKt.TermsAndConditionsText(0, composer, null, (Function0) termsCallback);
                // The closing calls run as q(true) after the column, q(false) after the
                // non-loading Y, then q(true) after the box at the bottom; the loading branch has
                // its own q(false), so each branch calls Y and q(false) once.
                composerImpl.q(true);
                composerImpl.q(false);
            } else {
                composerImpl.Y(-271160013);
                composerImpl.q(false);
            }
            composerImpl.q(true);
        } else {
            // Reached when P returned false; no node or callback is touched.
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
