/*
 * The data is written first and the metadata second, and the fetch result is marked as written
 * only when both writes succeed. If there is no metadata, or it fails to encode, the data stays
 * written but the result is left unmarked, so a later run writes both again.
 */
package com.fentavio.peltedor.data.managers.processing

import peltedor.log.StoryLogger
import app.peltedor.processing.InternalData
import app.peltedor.processing.InternalMetaDataSerializer
import app.peltedor.processing.LocalDataStorage
import app.peltedor.processing.PeltedorDataProcessor

/**
 * Persists the last fetched data and its metadata under keys derived from the peltedor id, at most
 * once per fetch result.
 */
internal class WriteLocalDataCoroutine(private val manager: PeltedorDataProcessor) {
    suspend operator fun invoke() {
        // Nothing is written when there is no fetch result or when the result already has
        // hasWritten set to true.
        manager.lastFetchRequest.get()?.let { request ->
            if (request.hasWritten) {
                return@let null // already written, skip
            }
            return@let request
        }?.let { lastFetchRequest ->
            manager.eventManager.value.let { eventManager ->
                val success =
                    eventManager.write(
                        key = LocalDataStorage.dataKey(manager.peltedorInit.peltedorId),
                        value = lastFetchRequest.data
                    ) && run metaCache@{
                        // Because of the && above, this block runs only if the data write returned
                        // true. It encodes with the event manager's Json, the same one the local
                        // read in ProcessQueueItemCoroutine decodes with.
                        val metadata = lastFetchRequest.metaData?.let {
                            try {
                                manager.eventManager.value.json.value.encodeToString(
                                    InternalMetaDataSerializer, it
                                )
                            } catch (e: Exception) {
                                // An encoding error counts as a failed write instead of being
                                // thrown on.
                                return@metaCache false
                            }
                        } ?: return@metaCache false

                        eventManager.write(
                            key = LocalDataStorage.metadataKey(manager.peltedorInit.peltedorId),
                            value = metadata
                        )
                    }

                if (success) {
                    StoryLogger.logI("Successfully write the local data")
                    synchronized(manager.lastFetchRequest) {
                        // The result is rebuilt with hasWritten set to true, so later runs skip
                        // it. A newer result stored meanwhile is kept.
                        if (manager.lastFetchRequest.get() === lastFetchRequest) manager.lastFetchRequest.value = lastFetchRequest.let {
                            InternalData(
                                data = it.data,
                                source = it.source,
                                metaData = it.metaData,
                                hasWritten = true
                            )
                        }
                    }
                } else {
                    // Nothing is marked here, so the next run retries both writes.
                    StoryLogger.logE("Failed to write the local data")
                }
            }
        }
    }
}
