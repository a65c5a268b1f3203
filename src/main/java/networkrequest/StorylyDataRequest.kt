package networkrequest

import android.content.Context
import app.peltedor.processing.InternalData
import com.fentavio.peltedor.BaseInit
import com.fentavio.peltedor.PeltedorFeed
import com.fentavio.peltedor.data.managers.processing.ProcessingListener

/**
 * The feed request of the instance. With an answer kept from before it sends that answer's ETag,
 * so an unchanged feed comes back as 304; until the kept answer's cache end it asks nothing.
 */
class StorylyDataRequest(
    context: Context,
    peltedorInit: BaseInit,
    override val cachedData: InternalData?
) : StorylyRequest(context, peltedorInit) {
    override val processingListener = ProcessingListener.PeltedorRemoteData
    override val url: String = PeltedorFeed.feedUrl(peltedorInit)
    override val headers: Map<String, String>
        get() = cachedData?.metaData?.eTag?.let { mapOf("If-None-Match" to it) } ?: emptyMap()

    /** Time left (ms) of a kept answer to this same request that has not expired yet, else null. */
    fun freshFor(now: Long): Long? = cachedData?.metaData
        ?.takeIf { it.cacheHash == cacheKey() && cachedData.data.isNotEmpty() }
        ?.cacheEndTs?.minus(now)?.takeIf { it > 0 }
}
