/*
 * Queues one processing request of the given type and starts it at once when the queue held
 * nothing before. The item is added to the processor's TaskQueue, and its type is enqueued there,
 * while the queue's lock is held, so concurrent callers see a consistent items list. The launch on
 * processingScope happens after the lock is released. Items added behind a waiting or running one
 * are not started by this method.
 */
package com.fentavio.peltedor.data.managers.processing

import kotlinx.coroutines.launch
import peltedor.log.StoryLogger
import app.peltedor.processing.QueueItem
import app.peltedor.processing.PeltedorDataProcessor

internal class RefreshDataCoroutine(
    private val manager: PeltedorDataProcessor,
    private val type: ProcessingListener,
    private val onSuccess: (() -> Unit)?,
    private val onFailure: (() -> Unit)?
) {
    suspend operator fun invoke() {
        // Without a peltedor id nothing is queued and neither callback ever runs.
        if (manager.peltedorInit.peltedorId.isNotEmpty()) {
            val item = QueueItem().apply {
                this.status = ProcessingState.InQueue
                this.type = this@RefreshDataCoroutine.type
                this.onSuccess = this@RefreshDataCoroutine.onSuccess
                this.onFailure = this@RefreshDataCoroutine.onFailure
                this.next = null
            }

            val lockObject = manager.queue
            var localItem: QueueItem? = null
            // This is a one-item list, so the linking step below never sets next and the size
            // check below compares against 1.
            val itemWithSequence = listOf(item)

            synchronized(lockObject) {
                itemWithSequence.forEachIndexed { processingQueueIndex, queue ->
                    if (processingQueueIndex < itemWithSequence.size - 1) {
                        queue.next = itemWithSequence.getOrNull(processingQueueIndex + 1)
                    }
                    when (queue.type) {
                        ProcessingListener.PeltedorLocalData -> lockObject.enqueue(ProcessingListener.PeltedorLocalData)
                        // Remote data enqueues null rather than its type. Any type not listed here
                        // enqueues nothing but is still added to items.
                        ProcessingListener.PeltedorRemoteData -> lockObject.enqueue(null)
                        ProcessingListener.ProductFallbackUpdate -> lockObject.enqueue(ProcessingListener.ProductFallbackUpdate)
                        ProcessingListener.UserDataUpdate -> lockObject.enqueue(ProcessingListener.UserDataUpdate)
                        ProcessingListener.ProductDataUpdate -> lockObject.enqueue(ProcessingListener.ProductDataUpdate)
                        ProcessingListener.ClientAutomatedShoppableUpdate -> lockObject.enqueue(
                            ProcessingListener.ClientAutomatedShoppableUpdate
                        )

                        else -> {
                            // do nothing
                        }
                    }
                    lockObject.items.add(queue)

                    StoryLogger.logI("${queue.type.name} request added to queue, current items in queue: ${lockObject.items.map { it.type.name }}")
                }
                // Example: on an empty queue, adding this item makes size 1, which equals the list
                // size, so activateFirst picks the item to run. With one item already there, size
                // is 2 and nothing is activated.
                if (lockObject.items.size == itemWithSequence.size) {
                    localItem = lockObject.activateFirst()
                }
            }

            // The launch runs outside the synchronized block, so ProcessQueueItemCoroutine never
            // starts while this method holds the queue.
            localItem?.let { item ->
                (manager.processingScope.value).launch {
                    ProcessQueueItemCoroutine(item, manager)()
                }
            }
        }
    }
}
