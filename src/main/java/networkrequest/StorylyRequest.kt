package networkrequest

import android.content.Context
import app.peltedor.processing.InternalData
import com.fentavio.peltedor.BaseInit
import com.fentavio.peltedor.data.managers.processing.ProcessingListener
import com.fentavio.peltedor.util.toHex
import java.security.MessageDigest

/** A call the widget makes to its feed server, and the queue item kind its answer goes to. */
abstract class StorylyRequest(val context: Context, val peltedorInit: BaseInit) {
    abstract val processingListener: ProcessingListener
    abstract val url: String

    /** The answer kept from the last time, which a 304 reuses. */
    open val cachedData: InternalData? get() = null
    open val headers: Map<String, String> get() = emptyMap()

    /** A JSON body; null sends a GET. */
    open val body: String? get() = null

    /** Names the request in the cache metadata: a hash of its address. */
    fun cacheKey(): String =
        MessageDigest.getInstance("SHA-256").digest(url.toByteArray()).toHex()
}
