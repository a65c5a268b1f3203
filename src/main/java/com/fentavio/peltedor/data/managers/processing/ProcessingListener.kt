package com.fentavio.peltedor.data.managers.processing

/**
 * The kinds of work the data processor's queue runs. ProcessQueueItemCoroutine branches on the
 * ordinal, so the order matters.
 */
enum class ProcessingListener {
    PeltedorLocalData,
    PeltedorRemoteData,
    ProductFallbackUpdate,
    UserDataUpdate,
    SeenStateUpdate,
    ProductDataUpdate,
    ConditionalDataUpdate,
    ClientAutomatedShoppableUpdate
}
