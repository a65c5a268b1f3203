/*
 * Builds a cache-backed data source factory around the cache that CacheProvider returns for the
 * holder's context. Writes go through a sink factory bound to that cache, and reads use a file
 * source factory. The upstream factory is built from the context and an HTTP factory that carries
 * the holder's listener.
 */
package com.fentavio.peltedor.data.managers.cache

import datacache.CacheDataSourceFactory
import datasource.FileDataSourceFactory
import datasource.HttpDataSourceFactory
import datasource.UpstreamDataSourceFactory
import playercache.CacheProvider
import sink.CacheSinkFactory

internal class MediaSourceFactoryProvider(private val holder: CacheProvider) : () -> CacheDataSourceFactory {
    override fun invoke(): CacheDataSourceFactory {
        val context = holder.context
        val cache = CacheProvider.getCache(context)
        // The sink gets the same cache instance as the returned factory, so written data lands in
        // the store that reads use.
        val dataSourceFactory = CacheSinkFactory(
            3,
            false,
        ).apply { this.cache = cache }
        val eventListener = HttpDataSourceFactory().apply { this.listener = holder.listener }
        val errorHandler = UpstreamDataSourceFactory(context, eventListener)
        val drmFactory = FileDataSourceFactory()
        // Flags value 2 ignores the cache on read errors.
        return CacheDataSourceFactory().apply {
            this.cache = cache
            this.cacheWriteSinkFactory = dataSourceFactory
            // Read-only is off, so the write sink factory set just above takes effect.
            this.cacheReadOnly = false
            this.cacheReadSourceFactory = drmFactory
            this.upstreamFactory = errorHandler
            this.flags = 2
        }
    }
}
