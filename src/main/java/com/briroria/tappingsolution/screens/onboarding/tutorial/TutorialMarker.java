/*
 * Declares an empty interface: implementing it adds a type but no methods.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial;

public interface TutorialMarker {
}
