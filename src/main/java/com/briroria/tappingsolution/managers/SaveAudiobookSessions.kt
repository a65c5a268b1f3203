/*
 * Starts a download for each session in the subcategory and marks none of them as a meditation
 * download.
 */
package com.briroria.tappingsolution.managers

import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted

internal fun saveAudiobookSessions(
    manager: DownloadManager,
    subCategorySorted: SubCategorySorted
) {
    // A null session list starts no downloads.
    val audiobookSessions = subCategorySorted.sessions ?: emptyList()
    for (session in audiobookSessions) {
        manager.startSessionDownload(session, false)
    }
}
