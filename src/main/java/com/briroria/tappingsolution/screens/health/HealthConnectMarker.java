/*
 * Declares an empty marker interface that has no methods.
 */
package com.briroria.tappingsolution.screens.health;

public interface HealthConnectMarker {
}
