package com.briroria.tappingsolution.models.downloads

import jp.b_2

/**
 * Renaming a property leaves the annotated key string beside it unchanged.
 */
data class AddDownloadSessionsBatch(
    @b_2("session_id") val sessionId: Int,
    @b_2("downloaded_as_audiobook") val downloadedAsAudiobook: Int
) {
    /** One batch item as the add-downloaded-sessions-batch call sends it, in its JSON key names. */
    fun toJson(): String = com.google.gson.Gson().toJson(this)
}
