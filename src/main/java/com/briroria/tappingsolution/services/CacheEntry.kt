/*
 * Wraps a cached value with its creation time, lifetime and size estimate; it expires strictly
 * after timestamp plus lifetime.
 */
package com.briroria.tappingsolution.services

import java.time.Instant
import java.time.temporal.ChronoUnit

data class CacheEntry(
    val data: Any?,
    val timestamp: Instant,
    val expirationMinutes: Long,
    val sizeEstimate: Long
) {
    fun isExpired(): Boolean = Instant.now()
        .isAfter(timestamp.plus(expirationMinutes, ChronoUnit.MINUTES))
}
