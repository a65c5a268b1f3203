/*
 * Declares an empty interface; implementing it adds no methods or state.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding;

public interface OnboardingMarker {}
