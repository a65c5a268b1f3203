/*
 * Filters media to the types in MediaTypes.supportedTypes, keeping their order, and builds a
 * type_id key for each item.
 */
package com.briroria.tappingsolution.models.tapping

import com.briroria.tappingsolution.constants.MediaTypes

fun List<TappingMedia>.filterSupported(): List<TappingMedia> {
    return this.filter { media ->
        MediaTypes.supportedTypes.any { it == media.mediaType }
    }
}

fun TappingMedia.uniqueId(): String {
    // For example, mediaType "X" with mediaId 7 gives "X_7".
    return "${this.mediaType}_${this.mediaId}"
}
