package com.fentavio.peltedor.data.managers.network

import com.fentavio.peltedor.PeltedorDataSource

/**
 * Where fetched feed data came from: the device's stored copy, the kept copy the server confirmed
 * unchanged (304 for its ETag) or a fresh answer. value names it in tracked errors.
 */
enum class NetworkSource(val value: String, val dataSource: PeltedorDataSource) {
    Local("local", PeltedorDataSource.Local),
    ETag("etag", PeltedorDataSource.MemoryCache),
    Network("network", PeltedorDataSource.API)
}
