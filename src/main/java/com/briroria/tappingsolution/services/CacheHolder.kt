/*
 * Exposes the MemoryAwareCache it is constructed with through its cache property.
 */
package com.briroria.tappingsolution.services

class CacheHolder(memoryAwareCache: MemoryAwareCache) {
    val cache = memoryAwareCache
}
