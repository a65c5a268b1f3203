/*
 * Wraps a call to CredentialsNavHost as a two-argument callback. The constructor keeps the
 * onboarding flag, the action type, the view model and six callbacks, and invoke passes them on
 * with the composer it receives.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import com.briroria.tappingsolution.constants.OnboardingActionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CredentialsScreenLambda2 implements Function2 {
    public final boolean isOnboarding;
    public final OnboardingActionType actionType;
    /**
     * A reference to the view model is kept, so every invoke hands the same instance to
     * CredentialsNavHost.
     */
    public final CredentialsViewModel viewModel;
    public final Function0 onBack;
    public final Function0 onSuccess;
    public final Function0 onSkip;
    public final Function1 onNavigate;
    public final Function0 onTermsClick;
    public final Function0 onPrivacyClick;

    public CredentialsScreenLambda2(boolean isOnboarding, OnboardingActionType actionType, CredentialsViewModel viewModel, Function0 onBack, Function0 onSuccess, Function0 onSkip, Function1 onNavigate, Function0 onTermsClick, Function0 onPrivacyClick, int changed) {
        this.isOnboarding = isOnboarding;
        this.actionType = actionType;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onSuccess = onSuccess;
        this.onSkip = onSkip;
        this.onNavigate = onNavigate;
        this.onTermsClick = onTermsClick;
        this.onPrivacyClick = onPrivacyClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Number) obj2).intValue();
        // The flag argument is g_2.Q of the constant 1, so the changed value given to the
        // constructor has no effect on this call.
        CredentialScreensKt.CredentialsNavHost(this.isOnboarding, this.actionType, this.viewModel, this.onBack, this.onSuccess, this.onSkip, this.onNavigate, this.onTermsClick, this.onPrivacyClick, composer, androidx.compose.runtime.g_2.Q(1));
        return Unit.INSTANCE;
    }
}
