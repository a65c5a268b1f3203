/*
 * Empty marker interface that declares no members or default methods.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial;

public interface OnboardingFreeTrialMarker {
}
