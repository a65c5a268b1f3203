/*
 * Queues a client automated shoppable update on the processor when called, passing null for the
 * other two arguments.
 */
package com.fentavio.peltedor.data.managers.processing

import app.peltedor.processing.PeltedorDataProcessor

internal class ClientAutomatedShoppableUpdateTask(private val manager: PeltedorDataProcessor) : () -> Unit {
    override fun invoke() {
        manager.requestDataProcessing(ProcessingListener.ClientAutomatedShoppableUpdate, null, null)
    }
}
