package com.briroria.tappingsolution.screens.health;

/**
 * These are two separate instances of one class with no equals override, so tell them apart by
 * identity.
 */
public final class HealthConnectStateToggle extends HealthConnectState {
    public static final HealthConnectStateToggle idle = new HealthConnectStateToggle();
    public static final HealthConnectStateToggle pending = new HealthConnectStateToggle();
    /** The permission check ran (and the action with it, where granted). */
    public static final HealthConnectStateToggle done = new HealthConnectStateToggle();
}
