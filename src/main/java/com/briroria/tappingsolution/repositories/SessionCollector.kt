package com.briroria.tappingsolution.repositories

import kotlinx.coroutines.flow.FlowCollector

internal class SessionCollector(private val repository: SessionRepository) :
    FlowCollector<Boolean> {

    // Works through the pending queues one after another, only while the emitted flag is set
    override suspend fun emit(value: Boolean) {
        // A false emission leaves every queue untouched.
        if (!value) {
            return
        }
        // Queues run in a fixed order: sessions, favorites, progress, ratings. Each one is handed
        // its matching upload function on the repository.
        repository.offlineQueueManager.processSessionQueue { repository.uploadSession(it) }
        repository.offlineQueueManager.processFavoritesQueue { repository.uploadFavorite(it) }
        repository.offlineQueueManager.processProgressQueue { repository.uploadProgress(it) }
        repository.offlineQueueManager.processRatingsQueue { repository.uploadRating(it) }
    }
}
