package com.briroria.tappingsolution.models.tapping.domain

import com.briroria.tappingsolution.models.tapping.TappingMedia

/**
 * Domain model representing downloaded tapping media with metadata.
 */
data class DownloadedTappingMedia(
    /**
     * The tapping media content
     */
    val media: TappingMedia,

    /**
     * Total storage size
     */
    val totalStorageSize: Double,

    /**
     * Download progress
     */
    val downloadProgress: Int
)
