package peltedor.log

import android.util.Log
import org.slf4j.helpers.i_2

/**
 * Peltedor logger.
 */
object StoryLogger {

    /**
     * Receives the formatted log messages
     */
    var listener: com.fentavio.peltedor.log.PeltedorLogListener? = null

    /**
     * level for logging the messages
     */
    var logLevel: com.fentavio.peltedor.log.PeltedorLogLevel = com.fentavio.peltedor.log.PeltedorLogLevel.OFF

    // Identifier written into every log line
    private val logTag by lazy {
        // Created once on first use, so every line from this process carries the same tag.
        java.util.UUID.randomUUID().toString()
    }

    internal fun debug(message: String) {
        // Filtering compares ordinals, so it depends on the declaration order of PeltedorLogLevel.
        if (logLevel.ordinal <= com.fentavio.peltedor.log.PeltedorLogLevel.DEBUG.ordinal) {
            val messageLog = "${i_2.m()}|$logTag|$message"

            // Debug messages go only to the listener, never to Logcat, unlike error and warn.
            listener?.onSTRLogReceived("DEBUG|$messageLog")
        }
    }

    internal fun error(message: String) {
        if (logLevel.ordinal <= com.fentavio.peltedor.log.PeltedorLogLevel.ERROR.ordinal) {
            val messageLog = "${i_2.m()}|$logTag|$message"

            Log.e("[Peltedor]", messageLog)
            listener?.onSTRLogReceived("ERROR|$messageLog")
        }
    }

    internal fun warn(message: String) {
        if (logLevel.ordinal <= com.fentavio.peltedor.log.PeltedorLogLevel.WARNING.ordinal) {
            val messageLog = "${i_2.m()}|$logTag|$message"

            Log.w("[Peltedor]", messageLog)
            listener?.onSTRLogReceived("WARN|$messageLog")
        }
    }
}
