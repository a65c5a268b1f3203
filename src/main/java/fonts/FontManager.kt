package fonts

import com.fentavio.peltedor.util.font.FontLoadFailureHandler
import com.fentavio.peltedor.util.font.STRFont

import android.content.Context
import android.graphics.Typeface

/**
 * The fonts text layers ask for by URL: each is downloaded once into the app's cache (by
 * FontLoader) and made a typeface; a font URL that failed to load is not asked for again
 * while the app runs.
 */
internal class FontManager(private val context: Context) {

    /**
     * Delivers the font's typeface to onLoaded (on a background thread) once it is loaded. A font
     * already carrying a typeface is delivered at once; a failed one never, onFailed is told.
     */
    fun requestFont(font: STRFont, onLoaded: (Typeface) -> Unit, onFailed: () -> Unit) {
        font.typeface?.let { return onLoaded(it) }
        if (synchronized(failedUrls) { font.url in failedUrls }) return onFailed()
        val request = FontRequest(font.url)
        synchronized(request.lock) { request.pendingRequest = onLoaded }
        // The file FontLoader keeps the font in (the feed's fonts are loaded ahead the same way).
        val loader = FontLoader(context)
        loader.load(font.url) { error ->
            try {
                if (error != null) throw error
                val typeface = Typeface.createFromFile(loader.fileOf(font.url))
                synchronized(request.lock) { request.pendingRequest }?.invoke(typeface)
            } catch (e: Throwable) {
                FontLoadFailureHandler(request).invoke(e)
                synchronized(failedUrls) { failedUrls += font.url }
                onFailed()
            }
        }
    }

    companion object {
        private val failedUrls = HashSet<String>()
    }
}

/** One font request's loading: whether it failed and who waits for it. */
internal class FontRequest(val url: String) {
    val lock = Any()
    var failed = false
    var pendingRequest: ((Typeface) -> Unit)? = null
}
