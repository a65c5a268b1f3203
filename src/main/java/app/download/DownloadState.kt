package app.download

/**
 * The download state a session's or reflection's screen shows; [DownloadingState] carries the
 * progress. The screens (SessionDetailsUiCollector, DailyInspirationDetailKt, the player's
 * controls) test for the downloading state and otherwise show the download button.
 */
abstract class DownloadState
