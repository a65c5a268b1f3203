package com.briroria.tappingsolution.models

/**
 * Data class to hold cached content with timestamp
 */
data class Cacheable<T>(
    val data: T,
    val cachedTimestamp: Long = System.currentTimeMillis()
)
