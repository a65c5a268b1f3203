/*
 * Bridges Play services Tasks into coroutines and counts the active slots of a SlotTracker.
 */
package app.tasks3

import android.os.SystemClock
import app.callbacks.CredentialCallback
import app.executors.TaskExecutor
import app.ui.SlotSummary
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException

object TaskUtils {
    @JvmStatic
    suspend fun <T> Task<T>.await(): T {
        // A finished task resolves without suspending. A stored exception is thrown first;
        // otherwise cancellation becomes a CancellationException; otherwise the result is
        // returned.
        if (isComplete) {
            val e = exception
            return if (e == null) {
                if (isCanceled) {
                    throw CancellationException("Task $this was cancelled normally.")
                } else {
                    @Suppress("UNCHECKED_CAST")
                    result as T
                }
            } else {
                throw e
            }
        }

        // The coroutine suspends until the completion listener, run on TaskExecutor.INSTANCE,
        // resumes it through CredentialCallback.
        return kotlinx.coroutines.suspendCancellableCoroutine { cont ->
            addOnCompleteListener(TaskExecutor.INSTANCE, CredentialCallback(cont))
        }
    }

    @JvmStatic
    fun summarize(tracker: SlotTracker): SlotSummary {
        // The clock is read once, so every slot is tested against the same instant. The longest
        // value is always reported as 0.
        val now = SystemClock.elapsedRealtime()
        val slots = tracker.slots
        val total = slots.size
        var active = 0
        var i = 0
        while (i < total) {
            if (tracker.isActive(i, now)) active++
            i++
        }
        return SlotSummary(total = total, active = active, longest = 0)
    }
}
