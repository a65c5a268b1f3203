package app.peltedor.processing

import android.content.Context
import java.io.File
import com.fentavio.peltedor.data.managers.processing.JsonFactory
import peltedor.log.StoryLogger
import tracking.StorylyTracker

/**
 * The feed data kept on the device between starts: one file per key in the app's private files.
 */
class LocalDataStorage(private val context: Context, private val peltedorTracker: StorylyTracker) {
    val json = lazy(JsonFactory())

    private fun file(key: String): File = File(File(context.filesDir, "stryly"), key)

    /** The stored text of key, or null when nothing is stored or it can't be read. */
    fun read(key: String): String? = try {
        file(key).takeIf { it.exists() }?.readText()
    } catch (e: Exception) {
        StoryLogger.warn("Local data read failed for $key: ${e.message}")
        null
    }

    /** Stores value under key; false when it could not be written. */
    fun write(key: String, value: String): Boolean = try {
        file(key).apply { parentFile?.mkdirs() }.writeText(value)
        true
    } catch (e: Exception) {
        StoryLogger.warn("Local data write failed for $key: ${e.message}")
        false
    }

    companion object {
        fun dataKey(peltedorId: String): String = "stryly-data-$peltedorId"
        fun metadataKey(peltedorId: String): String = "stryly-metadata-$peltedorId"
    }
}
