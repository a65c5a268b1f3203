/*
 * Calls CredentialScreensKt.CreateAccountScreen again with every argument it captured: the action
 * type, eleven callbacks, the auth result and the credentials state. It acts as a Function2 over a
 * composer and an int. Only the changed flags are adjusted on the way; the defaults mask passes
 * through as given.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import app.auth.AuthResult;
import app.auth.CredentialsState;

import com.briroria.tappingsolution.constants.OnboardingActionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CredentialsScreenLambda implements Function2 {
    public final OnboardingActionType $actionType;
    public final Function0 $onBackClick;
    public final Function0 $onSignInClick;
    public final Function0 $onGoogleClick;
    public final Function0 $onFacebookClick;
    public final Function0 $onAppleClick;
    public final Function0 $onEmailSignUpClick;
    public final Function1 $onEmailChange;
    public final AuthResult $authResult;
    public final CredentialsState $credentialsState;
    public final Function0 $onTermsClick;
    public final Function0 $onPrivacyClick;
    public final Function1 $onPasswordChange;
    public final int $$changed;
    public final int $$default;

    /**
     * Parameters are stored one-to-one and later passed back in this same order, so this order
     * must match CreateAccountScreen's signature.
     */
    public CredentialsScreenLambda(OnboardingActionType onboardingActionType, Function0 onBackClick, Function0 onSignInClick, Function0 onGoogleClick, Function0 onFacebookClick, Function0 onAppleClick, Function0 onEmailSignUpClick, Function1 onEmailChange, AuthResult authResult, CredentialsState credentialsState, Function0 onTermsClick, Function0 onPrivacyClick, Function1 onPasswordChange, int changed, int defaults) {
        this.$actionType = onboardingActionType;
        this.$onBackClick = onBackClick;
        this.$onSignInClick = onSignInClick;
        this.$onGoogleClick = onGoogleClick;
        this.$onFacebookClick = onFacebookClick;
        this.$onAppleClick = onAppleClick;
        this.$onEmailSignUpClick = onEmailSignUpClick;
        this.$onEmailChange = onEmailChange;
        this.$authResult = authResult;
        this.$credentialsState = credentialsState;
        this.$onTermsClick = onTermsClick;
        this.$onPrivacyClick = onPrivacyClick;
        this.$onPasswordChange = onPasswordChange;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored flags before Q: for example, 6 becomes 7, and 7 stays 7.
        int updatedFlags = g_2.Q(this.$$changed | 1);
        // The auth result and credentials state are passed as captured, so the rerun sees the
        // values from when this lambda was built.
        CredentialScreensKt.CreateAccountScreen(this.$actionType, this.$onBackClick, this.$onSignInClick, this.$onGoogleClick, this.$onFacebookClick, this.$onAppleClick, this.$onEmailSignUpClick, this.$onEmailChange, this.$authResult, this.$credentialsState, this.$onTermsClick, this.$onPrivacyClick, this.$onPasswordChange, composer, updatedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
