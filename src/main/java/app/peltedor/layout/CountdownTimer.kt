/*
 * Counts down against SystemClock.elapsedRealtime by keeping an absolute end time and posting
 * message MSG to a handler made on first use. start sets the end time, pause saves the time left,
 * resume rebuilds the end time and posts again, and cancel drops pending messages; all four lock
 * on the timer, so they never interleave.
 */
package app.peltedor.layout

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import com.fentavio.peltedor.util.MainHandlerProvider

class CountdownTimer(
    val context: Context,
    val millisInFuture: Long,
    val countDownInterval: Long,
) {

    var onTick: (() -> Unit)? = null
    var onFinish: (() -> Unit)? = null

    var endTime: Long = 0
    var remainingMillis: Long = 0
    var cancelled: Boolean = false
    var paused: Boolean = false

    val handler: Lazy<Handler> = lazy(MainHandlerProvider(this))

    /**
     * Cancel the countdown.
     */
    @Synchronized
    fun cancel() {
        handler.value.removeMessages(MSG)
        cancelled = true
    }

    fun pause() {
        synchronized(this) {
            if (!paused) {
                paused = true
                // Example: endTime 10_000 at now 7_000 saves 3_000 ms, which resume adds to its
                // own current time.
                remainingMillis = endTime - SystemClock.elapsedRealtime()
            }
        }
    }

    fun resume() {
        synchronized(this) {
            if (paused) {
                paused = false
                endTime = SystemClock.elapsedRealtime() + remainingMillis

                handler.value.sendMessage(handler.value.obtainMessage(MSG))
            }
        }
    }

    /**
     * Start the countdown.
     */
    @Synchronized
    fun start() {
        if (millisInFuture > 0) {
            endTime = SystemClock.elapsedRealtime() + millisInFuture
            handler.value.sendMessage(handler.value.obtainMessage(MSG))
        } else {
            // A zero or negative duration finishes at once on the calling thread, still holding
            // the timer's lock.
            onFinish?.invoke()
        }
    }

    companion object {
        private const val MSG = 1
    }
}
