/*
 * Provides one shared instance whose type selects the dialog for an unavailable client.
 */
package com.briroria.tappingsolution.screens.health;

public final class HealthConnectStateUnavailable extends HealthConnectState {
    public static final HealthConnectStateUnavailable unavailable = new HealthConnectStateUnavailable();
}
