/*
 * Pairs a lock object with a queue bounded at 512 items.
 */
package analytics

import java.util.concurrent.ArrayBlockingQueue

internal class EventQueue {

    internal val lock = Any()
    internal val queue = ArrayBlockingQueue<Any>(512)
}
