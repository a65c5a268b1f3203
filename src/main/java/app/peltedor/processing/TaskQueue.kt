package app.peltedor.processing

import com.fentavio.peltedor.data.managers.processing.ProcessingListener
import com.fentavio.peltedor.data.managers.processing.ProcessingState

class TaskQueue {
    var current: QueueItem? = null
    var items: ArrayList<QueueItem> = arrayListOf()

    /**
     * Marks the head as processing and makes it current without removing it; an empty queue sets
     * current to null.
     */
    fun activateFirst(): QueueItem? {
        return items.firstOrNull()?.apply {
            state = ProcessingState.Processing
            onActivate?.invoke()
        }.also {
            current = it
        }
    }

    /**
     * Called before a new item of the given kind is added: waiting items of that kind are dropped,
     * as the new one supersedes them. null (a remote request) drops nothing.
     */
    fun enqueue(taskRef: ProcessingListener?) {
        if (taskRef != null) remove(taskRef)
    }

    // Drops the queued tasks that belong to the given listener
    fun remove(taskRef: ProcessingListener?) {
        if(taskRef == null) {
            // A null reference removes only items that have no listener.
            this.items.removeAll { it.listener == null }
        } else {
            this.items.removeAll { it.listener == taskRef }
        }
    }

    /**
     * Removes every item linked after the given one, but not the item itself.
     */
    fun removeChain(item: QueueItem?) {
        val next = item?.next ?: return
        items.remove(next)
        removeChain(next)
    }
}
