package com.briroria.tappingsolution.screens.onboarding.tutorial.video;

public interface WelcomeVideoMarker {
}
