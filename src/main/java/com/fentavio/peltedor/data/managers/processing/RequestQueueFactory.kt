package com.fentavio.peltedor.data.managers.processing

import app.peltedor.processing.TaskQueue

/**
 * Each call creates a TaskQueue whose items list starts as an empty ArrayList.
 */
internal class RequestQueueFactory : () -> TaskQueue {
    override fun invoke(): TaskQueue {
        return TaskQueue().apply {
            items = ArrayList()
        }
    }
}
