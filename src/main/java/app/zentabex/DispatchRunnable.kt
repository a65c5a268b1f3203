/*
 * Runs one of three jobs chosen by kind, with two Any? payloads cast to match that kind. Kind 0
 * reports a load failure to a view's listener. Kind 1 runs a Runnable under a given thread
 * priority and StrictMode policy. Any other kind runs a Callable and hands its outcome to a
 * completer.
 */
package app.zentabex

import android.os.Process
import android.os.StrictMode
import androidx.concurrent.futures.g_2
import app.adapters.ExpirableCache
import app.threading.ThreadConfig
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import java.util.concurrent.Callable

class DispatchRunnable : Runnable {

    private val kind: Int
    private val first: Any?
    private val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun run() {
        when (kind) {
            0 -> {
                val finish = (first as STRZentaBexView).peltedorZentaBexListener
                finish?.zentaBexLoadFailed(
                    first as STRZentaBexView,
                    second as String
                )
            }

            1 -> {
                val config = first as ThreadConfig
                // The priority and policy are set on the running thread before the task, so the
                // task runs under them. They are not restored afterwards.
                Process.setThreadPriority(config.priority)
                config.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                (second as Runnable).run()
            }

            else -> {
                val fire = first as Callable<*>
                @Suppress("UNCHECKED_CAST")
                val job = (second as ExpirableCache<*>).completer as g_2<Any?>
                try {
                    job.i(fire.call())
                } catch (e: Exception) {
                    job.j(e)
                }
            }
        }

    }

}
