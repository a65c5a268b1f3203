/*
 * Sets the view model's timeLeftOnAudiobookFlow to a download state for the current session,
 * checking the parent audiobook first and then the session's own media.
 */
package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.meditations.session.Session
import app.download.DownloadState
import app.download.DownloadingState

/**
 * Checks the download state for the current session/audiobook.
 */
internal suspend fun checkDownloadStatus(
    audiobookId: Int?,
    viewModel: AudioPlayerViewModel,
    mediaId: Int,
    sessionMediaType: MediaTypes,
    currentSession: Session,
) {
    // Both audiobook flags are false when audiobookId is null, so a session without an audiobook
    // is judged only by its mediaId and media type.
    val isSessionDownloaded =
        audiobookId != null &&
            viewModel.downloadManager.isDownloaded(
                audiobookId,
                MediaTypes.AUDIOBOOK,
            )
    val isSessionDownloading =
        audiobookId != null &&
            viewModel.downloadManager.isDownloading(audiobookId, MediaTypes.AUDIOBOOK)

    val isAudiobookChapter = currentSession.isAudiobookChapter()

    // Branch order sets priority: any finished download wins over one in progress, so a downloaded
    // audiobook reports Downloaded even while the session itself is still downloading.
    when {
        isSessionDownloaded ->
            viewModel.timeLeftOnAudiobookFlow.value =
                DownloadState.Downloaded

        viewModel.downloadManager.isDownloaded(mediaId, sessionMediaType) ->
            viewModel.timeLeftOnAudiobookFlow.value =
                DownloadState.Downloaded

        isSessionDownloading ->
            viewModel.timeLeftOnAudiobookFlow.value =
                DownloadingState(0)

        // The state splits between AudiobookChapter and NotDownloaded only when nothing is
        // downloaded or downloading; the final else covers the session's own download in progress.
        !viewModel.downloadManager.isDownloading(mediaId, sessionMediaType) ->
            viewModel.timeLeftOnAudiobookFlow.value =
                if (isAudiobookChapter) {
                    DownloadState.AudiobookChapter
                } else {
                    DownloadState.NotDownloaded
                }

        else ->
            viewModel.timeLeftOnAudiobookFlow.value =
                DownloadingState(0)
    }
}
