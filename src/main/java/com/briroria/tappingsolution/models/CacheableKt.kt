/*
 * Decides whether Cacheable entries are still fresh by checking them against the current clock,
 * with a thirty-minute default maximum age.
 */
@file:JvmName("CacheableKt")

package com.briroria.tappingsolution.models

const val DEFAULT_CACHE_DURATION = 30 * 60 * 1000L // 30 minutes
fun <T> Cacheable<T>?.getCachedForOrNull(maxAge: Long = DEFAULT_CACHE_DURATION): T? {
    return if (this == null || isExpired(maxAge)) return null
    else this.data
}

fun Cacheable<*>.isExpired(maxAge: Long = DEFAULT_CACHE_DURATION): Boolean {
    val diff = System.currentTimeMillis()
    // An entry expires only strictly after timestamp + maxAge; for example, one cached at 0 with
    // maxAge 1000 is still fresh at 1000.
    return (this.cachedTimestamp + maxAge) < diff
}
