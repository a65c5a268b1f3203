package com.briroria.tappingsolution.screens.onboarding.chooseyourpath;

/**
 * Empty interface with no members, so implementing it adds no behaviour.
 */
public interface ChooseYourPathMarker {
}
