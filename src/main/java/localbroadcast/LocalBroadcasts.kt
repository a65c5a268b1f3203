/*
 * Each getInstance call wraps the process-wide LocalBroadcastManager in a new wrapper, and send
 * reaches only receivers registered in this app's process.
 */
package localbroadcast

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** AndroidX LocalBroadcastManager under the name PlaybackService calls (send = sendBroadcast). */
class LocalBroadcasts private constructor(private val manager: LocalBroadcastManager) {
    /**
     * Returns true only if at least one registered receiver matched the intent.
     */
    fun send(intent: Intent): Boolean = manager.sendBroadcast(intent)

    companion object {
        // Lets Java callers write LocalBroadcasts.getInstance(context) without going through
        // Companion.
        @JvmStatic
        fun getInstance(context: Context) = LocalBroadcasts(LocalBroadcastManager.getInstance(context))
    }
}
