package app.download

/**
 * The download state a session's or reflection's screen shows; [DownloadingState] carries the
 * progress. The screens (SessionDetailsUiCollector, DailyInspirationDetailKt, the player's
 * controls) test for the downloading state and otherwise show the download button.
 */
abstract class DownloadState {
    /** Kept on the device. */
    object Downloaded : DownloadState()

    /** Not on the device and not queued. */
    object NotDownloaded : DownloadState()

    /** An audiobook chapter, downloaded with its whole book only. */
    object AudiobookChapter : DownloadState()
}
