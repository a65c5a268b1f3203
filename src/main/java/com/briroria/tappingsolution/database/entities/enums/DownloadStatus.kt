package com.briroria.tappingsolution.database.entities.enums

/** Where a queued download stands. */
enum class DownloadStatus {
    PENDING,
    DOWNLOADING,
    COMPLETED,
    FAILED
}
