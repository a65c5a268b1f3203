package com.briroria.tappingsolution.enums

/**
 * Whether Health Connect can take the app's mindfulness sessions: not supported on the device,
 * supported but not installed (or needing an update), installed, ready with the permission, or
 * not available at the moment.
 */
enum class HealthConnectAvailability {
    NOT_SUPPORTED,
    NOT_INSTALLED,
    INSTALLED,
    READY,
    NOT_AVAILABLE
}
