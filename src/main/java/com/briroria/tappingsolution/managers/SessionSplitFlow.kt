/*
 * A Flow that, on each collect, collects the source through a SessionSplitCollector. Every list
 * the caller receives has therefore been resolved against downloaded sessions and subcategories.
 */
package com.briroria.tappingsolution.managers

import com.briroria.tappingsolution.models.meditations.OfflineMeditationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionSplitFlow(
    private val source: Flow<List<OfflineMeditationData>>,
    private val manager: DownloadManager
) : Flow<List<OfflineMeditationData>> {
    override suspend fun collect(collector: FlowCollector<List<OfflineMeditationData>>) {
        source.collect(SessionSplitCollector(collector, manager))
    }
}
