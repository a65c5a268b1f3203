/*
 * Provides one shared instance whose type selects the available-client dialog.
 */
package com.briroria.tappingsolution.screens.health;

public final class HealthConnectStateAvailable extends HealthConnectState {
    public static final HealthConnectStateAvailable available = new HealthConnectStateAvailable();
}
