package com.fentavio.peltedor.data.managers.processing

/**
 * What is kept beside a fetched feed: its ETag, until when it may be used without asking the
 * server again (cacheEndTs, ms), the key of the request it answered and the SDK version that
 * wrote it.
 */
class CacheMetadata(
    val eTag: String?,
    val cacheEndTs: Long?,
    val cacheHash: String?,
    val sdkVersion: String?
) {
    /** As InternalMetaDataSerializer builds it; seen is the mask of the fields the input had. */
    constructor(seen: Int, eTag: String?, cacheEndTs: Long?, cacheHash: String?, sdkVersion: String?) :
        this(eTag, cacheEndTs, cacheHash, sdkVersion)
}
