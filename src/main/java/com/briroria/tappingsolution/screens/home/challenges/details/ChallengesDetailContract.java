package com.briroria.tappingsolution.screens.home.challenges.details;

/**
 * Empty interface that declares no members for implementers to provide.
 */
public interface ChallengesDetailContract {
}
