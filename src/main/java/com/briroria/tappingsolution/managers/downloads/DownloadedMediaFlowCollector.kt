/*
 * Turns each list of stored tapping-media rows from upstream into a list of downloaded-media
 * items, keeping each row's download progress and status, and passes the whole converted list
 * downstream in a single emit.
 */
package com.briroria.tappingsolution.managers.downloads

import com.briroria.tappingsolution.database.entities.TappingMediaEntity
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import kotlinx.coroutines.flow.FlowCollector
import app.mappers.TappingMappers

class DownloadedMediaFlowCollector(
    private val downstream: FlowCollector<List<DownloadedTappingMedia>>,
    private val mapper: DownloadManagerImpl
) : FlowCollector<List<TappingMediaEntity>> {

    override suspend fun emit(value: List<TappingMediaEntity>) {
        downstream.emit(value.map { entity ->
            val media = DownloadedTappingMedia(
                TappingMappers.entityToTappingMedia(entity),
                entity.downloadProgress,
                entity.downloadStatus
            )
            // The copy's first positional argument is the download manager's getOfflineMediaUrl
            // result for the same media, so only that first value changes while progress and
            // status carry over.
            media.copy(mapper.getOfflineMediaUrl(TappingMappers.entityToTappingMedia(entity)))
        })
    }
}
