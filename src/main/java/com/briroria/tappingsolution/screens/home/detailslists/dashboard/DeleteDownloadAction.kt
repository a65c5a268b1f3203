/*
 * Deletes one downloaded item via the view model's download manager, picking the removal call by
 * media type.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.tapping.TappingMedia

internal class DeleteDownloadAction(
    private val media: TappingMedia,
    private val model: DashboardDetailsListViewModel,
) {
    operator fun invoke() {
        // Only AUDIOBOOK takes the audiobook path; every other type falls through to
        // removeMediaDownload.
        if (MediaTypes.fromValue(media.mediaType) == MediaTypes.AUDIOBOOK) {
            model.downloadManager.removeAudiobookDownload(media.mediaId)
        } else {
            model.downloadManager.removeMediaDownload(media.mediaId)
        }
    }
}
