package fonts

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads a font the feed names (a URL) into the app's cache, once; tells the listener when done
 * (null) or failed (the error).
 */
class FontLoader(private val context: Context) {
    fun load(font: String, listener: (Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val error = try {
                val file = fileOf(font)
                if (!file.exists()) {
                    file.parentFile?.mkdirs()
                    val temp = File.createTempFile("font", ".part", file.parentFile)
                    try {
                        URL(font).openStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
                        if (!temp.renameTo(file) && !file.exists()) throw IOException("Could not store font")
                    } finally {
                        temp.delete()
                    }
                }
                null
            } catch (e: Exception) {
                e
            }
            listener(error)
        }
    }

    /** The cache file a font's URL is kept in. */
    fun fileOf(font: String): File = File(File(context.cacheDir, "stryly-fonts"), font.hashCode().toString())
}
