package com.briroria.tappingsolution.managers.meditations

import app.meditation.session.OfflineAudiobookProgressAction
import kotlinx.coroutines.CoroutineScope

/**
 * Written from AudiobookFlowCollector: sends one queued progress row again, with its fields in the
 * order AudiobookManager queued them; true (the row is dropped) once the backend answered.
 */
class AudiobookProgressSync(
    private val scope: CoroutineScope,
    private val manager: AudiobookManager,
) : suspend (OfflineAudiobookProgressAction) -> Boolean {
    override suspend fun invoke(action: OfflineAudiobookProgressAction): Boolean =
        manager.addAudiobookProgress(
            action.subcategoryId,
            action.subcategoryProgress,
            action.sessionId,
            action.sessionProgress,
            action.chapterSec,
            action.chapterCompleted,
            action.subcategoryTitle.orEmpty(),
        ) != null
}
