/*
 * Runs submitted tasks one at a time through a delegate executor. execute wraps each command
 * together with this executor, queues it, and starts the queue only when no task is active.
 * scheduleNext takes the next queued task, records it as active and hands it to the delegate. When
 * the queue is empty, active becomes null, so the next submission starts at once. The modes differ
 * only in the wrapper type, and all state is guarded by one lock.
 */
package androidx.room

import executors.TaskExecutor
import java.util.ArrayDeque
import java.util.concurrent.Executor
import tasks.QueuedTask

class SerialExecutor : Executor {
    /**
     * Null means idle, and execute relies on this to decide whether to start the queue.
     */
    @JvmField
    var active: Runnable? = null

    /** Selects which of the queueing behaviours this instance uses. */
    @JvmField
    val mode: Int

    @JvmField
    val delegate: Executor

    @JvmField
    val tasks: ArrayDeque<Runnable>

    @JvmField
    val lock: Any

    constructor(mode: Int, delegate: Executor) {
        this.mode = mode
        this.delegate = delegate
        tasks = ArrayDeque()
        lock = Any()
    }

    /**
     * Has no mode argument and always uses mode 2, which takes the else branches.
     */
    constructor(delegate: TaskExecutor) {
        mode = 2
        lock = Any()
        tasks = ArrayDeque()
        this.delegate = delegate
    }

    /**
     * execute calls this while already holding the lock, which works because JVM monitors are
     * reentrant.
     */
    fun scheduleNext() {
        when (mode) {
            0 -> synchronized(lock) {
                // poll returns null on an empty queue, which clears active.
                val next = tasks.poll()
                active = next
                if (next != null) {
                    delegate.execute(next)
                }
            }
            1 -> synchronized(lock) {
                val next = tasks.poll()
                active = next
                if (next != null) {
                    delegate.execute(next)
                }
            }
            else -> synchronized(lock) {
                val next = tasks.poll()
                active = next
                if (next != null) {
                    delegate.execute(next)
                }
            }
        }
    }

    override fun execute(command: Runnable) {
        when (mode) {
            0 -> synchronized(lock) {
                tasks.offer(QueuedTask(23, command, this))
                // If a task is already running, the new one waits in first-in, first-out order.
                if (active == null) {
                    scheduleNext()
                }
            }
            1 -> synchronized(lock) {
                tasks.add(androidx.work.impl.utils.j_2(0, this, command))
                if (active == null) {
                    scheduleNext()
                }
            }
            else -> synchronized(lock) {
                tasks.add(com.revenuecat.purchases.common.a_2(this, command))
                if (active == null) {
                    scheduleNext()
                }
            }
        }
    }
}
