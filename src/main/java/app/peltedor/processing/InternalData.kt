/*
 * Bundles a data string with its NetworkSource, optional CacheMetadata and a hasWritten flag.
 */
package app.peltedor.processing

import com.fentavio.peltedor.data.managers.network.NetworkSource
import com.fentavio.peltedor.data.managers.processing.CacheMetadata

data class InternalData(
    val data: String,
    val source: NetworkSource,
    val metaData: CacheMetadata?,
    val hasWritten: Boolean
)
