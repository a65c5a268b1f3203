package app.peltedor.processing

import com.fentavio.peltedor.data.managers.processing.ProcessingListener
import com.fentavio.peltedor.data.managers.processing.ProcessingState

/** One piece of work in the processor's TaskQueue, with the callbacks of whoever asked for it. */
class QueueItem {
    lateinit var type: ProcessingListener
    var state: ProcessingState = ProcessingState.InQueue

    /** The same state, under the name the queue's producer sets it by. */
    var status: ProcessingState
        get() = state
        set(value) {
            state = value
        }
    var onSuccess: (() -> Unit)? = null
    var onFailure: (() -> Unit)? = null
    var onActivate: (() -> Unit)? = null

    /** The item queued with this one that should not run if this one fails. */
    var next: QueueItem? = null

    /** The kind a waiting item is dropped by when a newer request of that kind comes. */
    val listener: ProcessingListener?
        get() = type.takeIf { state == ProcessingState.InQueue }
}
