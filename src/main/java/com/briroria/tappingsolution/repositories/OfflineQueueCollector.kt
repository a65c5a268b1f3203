package com.briroria.tappingsolution.repositories

import callbacks.ResultCallback
import com.briroria.tappingsolution.constants.MediaTypes
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Processes the offline request queues of [repository] whenever `true` is emitted.
 */
class OfflineQueueCollector(private val repository: SessionRepository) : FlowCollector<Boolean> {
    /**
     * Only a `true` emission starts processing; `false` emissions are ignored.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            processOfflineQueues()
        }
    }

    /**
     * The four queues are drained one after another in this fixed order, each waiting for the
     * previous one to finish.
     */
    private suspend fun processOfflineQueues() {
        // Process Add Item Play queue
        repository.offlineManager.processPlayQueue { item ->
            LogInstrumentation.d("SessionRepository", "Processing offline item play queue")
            repository.addItemPlay(
                item.mediaId,
                item.categoryId,
                item.subCategoryId,
                item.startStress,
                item.endStress,
                item.secondsMeditated,
                item.sessionCompleted,
                MediaTypes.fromId(item.type),
                item.timestamp
            )
        }
        // Process Toggle Media Favorite queue
        repository.offlineManager.processFavoriteQueue { item ->
            LogInstrumentation.d("SessionRepository", "Processing offline favorite queue")
            repository.toggleMediaFavorite(
                item.mediaId,
                MediaTypes.fromId(item.type),
                item.favorited
            )
        }
        // Process Challenge Completed queue
        repository.offlineManager.processChallengeQueue { item ->
            LogInstrumentation.d("SessionRepository", "Processing offline challenge completed queue")
            // Turns the callback-based saveProgress into a suspending call, so the lambda yields
            // the save's Boolean outcome to processChallengeQueue.
            suspendCancellableCoroutine { continuation ->
                repository.saveProgress(
                    item.categoryId,
                    item.mediaId,
                    object : ResultCallback<Boolean> {
                        override fun onSuccess(value: Boolean) {
                            // If the coroutine was already cancelled, the result is dropped and
                            // the cancellation cause is logged.
                            continuation.resume(true) { cause, _, _ ->
                                LogInstrumentation.e(
                                    "SessionRepository",
                                    "Continuation Error",
                                    cause
                                )
                            }
                        }

                        // A failed save resumes with `false` rather than throwing, so the
                        // remaining queues still run.
                        override fun onFailure(e: Error) {
                            continuation.resume(false) { cause, _, _ ->
                                LogInstrumentation.e(
                                    "SessionRepository",
                                    "Continuation Error",
                                    cause
                                )
                            }
                        }
                    },
                    item.progress
                )
            }
        }
        // Process Remove Downloads queue
        repository.offlineManager.processRemoveDownloadsQueue { ids ->
            LogInstrumentation.d("SessionRepository", "Processing offline remove downloads queue")
            repository.downloadManager.removeDownloads(ids)
            // Reports `true` whenever removeDownloads returns without throwing.
            true
        }
    }
}
