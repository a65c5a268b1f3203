/*
 * An empty interface with no members; implementing it adds no behavior.
 */
package com.briroria.tappingsolution.screens.onboarding.attribution;

public interface AttributionMarker {
}
