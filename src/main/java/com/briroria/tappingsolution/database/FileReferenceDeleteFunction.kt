/*
 * Chooses its behaviour by constructor. Mode 0 deletes the FileReferenceEntity rows for one
 * mediaId and media type on the connection it is given. Mode 1 is a predicate that tells whether a
 * TappingMedia has that id and type.
 */
package com.briroria.tappingsolution.database

import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.tapping.TappingMedia
import y8.G
import y8.e
import y8.n0
import y8.s0

class FileReferenceDeleteFunction private constructor(
    val mode: Int,
    val mediaId: Int,
    val mediaType: MediaTypes
) : Function1<Any?, Any?> {

    constructor(mediaId: Int, mediaType: MediaTypes) :
            this(1, mediaId = mediaId, mediaType = mediaType)

    constructor(mediaId: Int, dao: DownloadedFileDao, mediaType: MediaTypes) :
            this(0, mediaId = mediaId, mediaType = mediaType)

    // Mode 0 deletes the stored file reference; any other mode matches a media item by id and type.
    override fun invoke(argument: Any?): Any? =
        when (mode) {
            0 -> deleteMedia(argument as y8.a_2)
            else -> {
                val tappingMedia: TappingMedia = argument as TappingMedia
                // Compares against mediaType.value, while the delete below writes the type in the
                // form DownloadedFileDao.mediaTypeToString gives.
                tappingMedia.mediaId == mediaId && tappingMedia.mediaType == mediaType.value
            }
        }

    private fun deleteMedia(_connection: y8.a_2): Unit {
        val _stmt = _connection.s0("DELETE FROM FileReferenceEntity WHERE mediaId = ? and mediaType = ?")
        try {
            var _argIndex = 1
            _stmt.e(_argIndex, mediaId.toLong())
            _argIndex = 2
            DownloadedFileDao.mediaTypeToString(mediaType).let {
                _stmt.G(_argIndex, it)
            }
            _stmt.n0()
        } finally {
            // Runs in finally, so the statement is released even when binding or execution throws.
            _stmt.close()
        }
    }
}
