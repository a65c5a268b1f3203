package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial;

/**
 * Declares no members; implementing it adds no behavior.
 */
public interface TriggeredFreeTrialMarker {}
