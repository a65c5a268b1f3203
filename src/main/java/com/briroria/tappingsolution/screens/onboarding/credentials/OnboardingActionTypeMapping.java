/*
 * Fills, at class load, an int table sized to the number of OnboardingActionType constants: slot 2
 * holds 1 and every other slot holds 0.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import com.briroria.tappingsolution.constants.OnboardingActionType;


public abstract class OnboardingActionTypeMapping
{
    public static final int[] $SwitchMap$com$briroria$tappingsolution$constants$OnboardingActionType;

    static {
        int[] mapping = new int[OnboardingActionType.values().length];
        try {
            OnboardingActionType signIn = OnboardingActionType.SIGN_IN;
            mapping[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$briroria$tappingsolution$constants$OnboardingActionType = mapping;
    }
}
