/*
 * Declares the empty base type shared by the Health Connect states.
 */
package com.briroria.tappingsolution.screens.health;

public abstract class HealthConnectState {
}
