/*
 * Wraps a downstream collector. Each emitted list of offline meditations is split into sessions
 * and subcategories and checked against downloaded storage on the IO dispatcher. DownloadManager
 * then resolves the list, and the result is passed downstream.
 */
package com.briroria.tappingsolution.managers

import com.briroria.tappingsolution.models.meditations.OfflineMeditationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class SessionSplitCollector(
    private val downstream: FlowCollector<List<OfflineMeditationData>>,
    private val manager: DownloadManager
) : FlowCollector<List<OfflineMeditationData>> {
    override suspend fun emit(value: List<OfflineMeditationData>) {
        // isSession() decides the split. Items where it is false count as subcategories and give
        // their subCategoryId.
        val (sessions, subcategories) = value.partition { it.isSession() }
        val (sessionIds, subCategoryIds) = Pair(sessions.map { it.sessionId }, subcategories.map { it.subCategoryId })

        val (downloadedSessionIds, downloadedSubCategoryIds) = withContext(Dispatchers.IO) {
            resolveDownloadedMeditations(manager, subCategoryIds, sessionIds)
        }

        val resolved = DownloadManager.resolveOfflineItemsFor(manager, value, downloadedSessionIds, downloadedSubCategoryIds)
        downstream.emit(resolved)
    }
}
