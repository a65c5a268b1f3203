/*
 * Holds a download's entity tag and content type, either possibly null.
 */
package com.briroria.tappingsolution.models.downloads

data class DownloadMetadata(
    val eTag: String?,
    val contentType: String?,
)
