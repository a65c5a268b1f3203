/*
 * Asks the Amplitude telemetry holder for the session's size in megabytes and drops the returned
 * value.
 */
package com.briroria.tappingsolution.managers

import analytics.AmplitudeManager
import com.briroria.tappingsolution.models.meditations.session.Session

internal class SessionSizeReporter(
    private val session: Session
) {
    suspend fun run() {
        AmplitudeManager.TelemetryHolder.getInstance().getSessionSizeMb(session)
    }
}
