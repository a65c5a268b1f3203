/*
 * Replays requests that were queued while offline, each time the collected Boolean flow emits
 * true. It drains four queues in a fixed order: item plays, favorite toggles, completed
 * challenges, then download removals. Each queued entry goes to a lambda that re-issues the
 * request through the repository.
 */
package com.briroria.tappingsolution.repositories

import callbacks.BooleanCallback
import com.briroria.tappingsolution.constants.MediaTypes
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Processes the offline request queues of [repository] whenever `true` is emitted.
 */
class OfflineQueueCollector(private val repository: SessionRepository) : FlowCollector<Boolean> {
    /**
     * False emissions are ignored. Each true runs a full pass, suspending the collecting coroutine
     * until all four queues have been handled.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            processOfflineQueues()
        }
    }

    private suspend fun processOfflineQueues() {
        // Process Add Item Play queue
        repository.offlineManager.processOfflineItemPlayQueue { item ->
            LogInstrumentation.d("SessionRepository", "Processing offline item play queue")
            // Re-sends the stored play with its original timestamp and rebuilds the MediaTypes
            // from the raw value kept in the queued item. The lambda's result is whatever
            // addItemPlay returns.
            repository.addItemPlay(
                item.mediaId,
                item.categoryId,
                item.subCategoryId,
                item.startStress,
                item.endStress,
                item.secondsMeditated,
                item.sessionCompleted,
                MediaTypes.fromValue(item.mediaType),
                item.timestamp
            )
        }
        // Process Toggle Media Favorite queue
        repository.offlineManager.processFavoriteQueue { item ->
            LogInstrumentation.d("SessionRepository", "Processing offline favorite queue")
            repository.toggleMediaFavorite(
                item.mediaId,
                MediaTypes.fromValue(item.mediaType),
                item.isFavorite
            )
        }
        // Process Challenge Completed queue
        repository.offlineManager.processChallengeCompletedQueue { item ->
            LogInstrumentation.d("SessionRepository", "Processing offline challenge completed queue")
            // reportItemPlay answers through a callback, so this bridges it into the suspending
            // lambda. The coroutine waits here until onSuccess resumes it with true or onError
            // resumes it with false.
            suspendCancellableCoroutine { continuation ->
                repository.reportItemPlay(
                    item.challengeId,
                    item.categoryId,
                    object : BooleanCallback {
                        override fun onSuccess(result: Any?) {
                            // The handler passed to resume runs only if the coroutine is cancelled
                            // before the value is delivered, and it just logs the cancellation
                            // cause.
                            continuation.resume(true) { cause, _, _ ->
                                LogInstrumentation.e(
                                    "SessionRepository",
                                    "Continuation Error",
                                    cause
                                )
                            }
                        }

                        override fun onError(error: Error) {
                            continuation.resume(false) { cause, _, _ ->
                                LogInstrumentation.e(
                                    "SessionRepository",
                                    "Continuation Error",
                                    cause
                                )
                            }
                        }
                    },
                    item.subCategoryId
                )
            }
        }
        // Process Remove Downloads queue
        repository.offlineManager.processOfflineRemoveDownloadsQueue { ids ->
            LogInstrumentation.d("SessionRepository", "Processing offline remove downloads queue")
            repository.downloadManager.removeDownloads(ids)
            // The lambda yields true once removeDownloads returns, without checking any result
            // from it.
            true
        }
    }
}
