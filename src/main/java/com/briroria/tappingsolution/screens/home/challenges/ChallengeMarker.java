/*
 * Declares an empty interface with no methods or constants.
 */
package com.briroria.tappingsolution.screens.home.challenges;

public interface ChallengeMarker {}
