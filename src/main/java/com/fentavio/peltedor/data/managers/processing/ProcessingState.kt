package com.fentavio.peltedor.data.managers.processing

/** Where a queue item is: waiting, or the one being processed. */
enum class ProcessingState {
    InQueue,
    Processing
}
