/*
 * Keeps at most 50 LibraryContent entries keyed by string. Every read and write runs under one
 * mutex, so expiry checks, eviction and insertion happen atomically. put checks the memory monitor
 * before storing anything. The Android memory callbacks launch coroutines on the given dispatcher
 * that clear or prune the map.
 */
package com.briroria.tappingsolution.services

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.briroria.tappingsolution.models.tapping.LibraryContent
import com.briroria.tappingsolution.utils.MemoryMonitor
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MemoryAwareCache(
    private val memoryMonitor: MemoryMonitor,
    ioDispatcher: CoroutineDispatcher,
) : ComponentCallbacks2 {

    private val mutex = Mutex()
    private val cache = ConcurrentHashMap<String, CacheEntry>()

    private val maxEntries = 50
    /**
     * SupervisorJob keeps a failed callback coroutine from cancelling the ones launched after it.
     */
    private val scope = CoroutineScope(ioDispatcher + SupervisorJob())

    suspend fun clear() {
        mutex.withLock {
            cache.clear()
        }
    }

    /**
     * Callers must hold mutex; filterValues builds a separate map first, so removal never touches
     * the map being iterated.
     */
    private fun removeExpired() {
        val expiredKeys = cache.filterValues { it.isExpired() }
            .keys
        expiredKeys.forEach {
            cache.remove(it)
        }
    }

    /**
     * Callers must hold mutex; sorts by insertion time, so the earliest-put entries go first
     * whether expired or not.
     */
    private fun evictOldest(count: Int) {
        val toRemove = cache.entries
            .sortedBy { it.value.timestamp }
            .take(count)
        toRemove.forEach { cache.remove(it.key) }
    }

    suspend fun get(key: String): Any? {
        return mutex.withLock {
            val entry = cache[key]
            // An expired entry is removed on read and returns null, the same as a missing key.
            return@withLock if (entry != null && !entry.isExpired()) {
                entry.data
            } else {
                if (entry?.isExpired() == true) {
                    cache.remove(key)
                }
                null
            }
        }
    }

    /**
     * Expired entries are counted but not removed, so totalSize still includes their estimates.
     */
    suspend fun getStats(): CacheStats = mutex.withLock {
        val totalSize = cache.values.sumOf { it.sizeEstimate }
        val expiredCount = cache.values.count { it.isExpired() }
        CacheStats(
            cache.size,
            expiredCount,
            totalSize
        )
    }

    suspend fun put(key: String, content: LibraryContent, expirationMinutes: Long, sizeEstimate: Long) {
        mutex.withLock {
            // Under memory pressure, drop expired entries first and skip caching if that was not enough
            val stats = memoryMonitor.getStats()
            // Above 95% usage or low memory, expired entries are dropped; if pressure persists,
            // the new content is silently not cached.
            if (stats.memoryUsagePercentage > 0.95f || stats.isLowMemory) {
                removeExpired()
                val statsAfter = memoryMonitor.getStats()
                if (statsAfter.memoryUsagePercentage > 0.95f || statsAfter.isLowMemory) {
                    return@withLock
                }
            }

            // A full cache drops its 12 oldest entries (50 / 4 in integer division) and then
            // inserts, leaving 39; this happens even when key already exists.
            if (cache.size >= maxEntries) {
                val evictCount = maxEntries / 4
                evictOldest(evictCount)
            }
            // Putting an existing key replaces its entry and resets its timestamp.
            cache[key] = CacheEntry(
                data = content,
                timestamp = Instant.now(),
                expirationMinutes = expirationMinutes,
                sizeEstimate = sizeEstimate
            )
        }
    }

    override fun onLowMemory() {
        // The clear runs asynchronously, so entries may remain when this callback returns.
        scope.launch {
            clear()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onTrimMemory(level: Int) {
        scope.launch {
            // TRIM_MEMORY_RUNNING_LOW and every higher level empty the cache; lower levels only
            // remove expired entries.
            if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
                clear()
            } else {
                mutex.withLock {
                    removeExpired()
                }
            }
        }
    }
}
