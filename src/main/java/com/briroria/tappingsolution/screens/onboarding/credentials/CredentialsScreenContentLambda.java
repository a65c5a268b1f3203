/*
 * Captures the state, messages and callbacks of the sign-in screen and replays them into
 * SignInScreen when the composition runtime calls invoke with a composer. The constructor copies
 * twenty-three values into final fields. invoke passes them in the same order the constructor
 * receives them, followed by the composer and a flag value. Nothing is recomputed between calls,
 * so each invocation draws the screen from the same captured email, password and state objects.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import app.auth.AuthResult;
import app.auth.CredentialsState;
import app.auth.EmailSetupMessage;
import auth.FormState;
import app.auth.SessionStatus;

import com.briroria.tappingsolution.constants.OnboardingActionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CredentialsScreenContentLambda implements Function2
{
    /**
     * email and password are captured as plain strings, so this instance cannot show later edits.
     * New text reaches the screen only through a new instance built with it.
     */
    public final OnboardingActionType actionType;
    public final String email;
    public final Function1 onEmailChange;
    public final String password;
    public final Function1 onPasswordChange;
    public final EmailSetupMessage emailMessage;
    public final EmailSetupMessage passwordMessage;
    public final SessionStatus sessionStatus;
    public final Function0 onSubmit;
    public final Function0 onForgotPassword;
    public final Function0 onGoogleSignIn;
    public final Function0 onFacebookSignIn;
    public final Function0 onAppleSignIn;
    public final Function0 onSwitchMode;
    public final Function1 onNavigate;
    public final Function0 onBack;
    public final Function0 onTermsClick;
    public final Function0 onPrivacyClick;
    public final FormState formState;
    public final AuthResult authResult;
    public final CredentialsState credentialsState;
    public final Function1 onMessageShown;
    public final Function0 onDismiss;

    /**
     * The parameters come in the order SignInScreen takes them. Adding or moving one here needs
     * the same change in invoke and in every constructor call.
     */
    public CredentialsScreenContentLambda(final OnboardingActionType actionType, final String email, final Function1 onEmailChange, final String password, final Function1 onPasswordChange, final EmailSetupMessage emailMessage, final EmailSetupMessage passwordMessage, final SessionStatus sessionStatus, final Function0 onSubmit, final Function0 onForgotPassword, final Function0 onGoogleSignIn, final Function0 onFacebookSignIn, final Function0 onAppleSignIn, final Function0 onSwitchMode, final Function1 onNavigate, final Function0 onBack, final Function0 onTermsClick, final Function0 onPrivacyClick, final FormState formState, final AuthResult authResult, final CredentialsState credentialsState, final Function1 onMessageShown, final Function0 onDismiss, final int changed) {
        this.actionType = actionType;
        this.email = email;
        this.onEmailChange = onEmailChange;
        this.password = password;
        this.onPasswordChange = onPasswordChange;
        this.emailMessage = emailMessage;
        this.passwordMessage = passwordMessage;
        this.sessionStatus = sessionStatus;
        this.onSubmit = onSubmit;
        this.onForgotPassword = onForgotPassword;
        this.onGoogleSignIn = onGoogleSignIn;
        this.onFacebookSignIn = onFacebookSignIn;
        this.onAppleSignIn = onAppleSignIn;
        this.onSwitchMode = onSwitchMode;
        this.onNavigate = onNavigate;
        this.onBack = onBack;
        this.onTermsClick = onTermsClick;
        this.onPrivacyClick = onPrivacyClick;
        this.formState = formState;
        this.authResult = authResult;
        this.credentialsState = credentialsState;
        this.onMessageShown = onMessageShown;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2)o;
        ((Number)o2).intValue();
        // The flag argument is g_2.Q applied to the constant 1, not to a stored mask. Every call
        // therefore passes the same flag value, whatever changed value the constructor was given.
        CredentialScreensKt.SignInScreen(this.actionType, this.email, this.onEmailChange, this.password, this.onPasswordChange, this.emailMessage, this.passwordMessage, this.sessionStatus, this.onSubmit, this.onForgotPassword, this.onGoogleSignIn, this.onFacebookSignIn, this.onAppleSignIn, this.onSwitchMode, this.onNavigate, this.onBack, this.onTermsClick, this.onPrivacyClick, this.formState, this.authResult, this.credentialsState, this.onMessageShown, this.onDismiss, composer, androidx.compose.runtime.g_2.Q(1));
        return Unit.INSTANCE;
    }
}
