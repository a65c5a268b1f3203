package peltedor.log

import android.util.Log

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
            val messageLog = "${System.currentTimeMillis()}|$logTag|$message"

            // Debug messages go only to the listener, never to Logcat, unlike error and warn.
            listener?.onSTRLogReceived("DEBUG|$messageLog")
        }
    }

    internal fun error(message: String) {
        if (logLevel.ordinal <= com.fentavio.peltedor.log.PeltedorLogLevel.ERROR.ordinal) {
            val messageLog = "${System.currentTimeMillis()}|$logTag|$message"

            Log.e("[Peltedor]", messageLog)
            listener?.onSTRLogReceived("ERROR|$messageLog")
        }
    }

    /** The names the data layer logs by: info and log are debug lines, logI/logW/logE by level. */
    internal fun info(message: String) = debug(message)
    internal fun log(message: String) = debug(message)
    internal fun logI(message: String) = debug(message)
    internal fun logW(message: String) = warn(message)
    internal fun logE(message: String) = error(message)

    internal fun warn(message: String) {
        if (logLevel.ordinal <= com.fentavio.peltedor.log.PeltedorLogLevel.WARNING.ordinal) {
            val messageLog = "${System.currentTimeMillis()}|$logTag|$message"

            Log.w("[Peltedor]", messageLog)
            listener?.onSTRLogReceived("WARN|$messageLog")
        }
    }
}
