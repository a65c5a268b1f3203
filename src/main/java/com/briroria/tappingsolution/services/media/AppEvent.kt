package com.briroria.tappingsolution.services.media

/** Events the playback services hand to the app's event dispatcher. */
sealed class AppEvent {
    data class UserProgressSyncEvent(
        val sessionId: String,
        val contentId: String,
        val currentPositionMs: Long,
    ) : AppEvent()
}
