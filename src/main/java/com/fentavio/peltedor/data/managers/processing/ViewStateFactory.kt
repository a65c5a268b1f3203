/*
 * Each call builds RequestListeners from the processor's context and productGroupProcessor value,
 * then attaches result and error callbacks bound to the same processor, so fetch outcomes are sent
 * back to it.
 */
package com.fentavio.peltedor.data.managers.processing

import networkrequest.RequestListeners
import app.peltedor.processing.PeltedorDataProcessor

internal class ViewStateFactory(private val manager: PeltedorDataProcessor) : () -> RequestListeners {
    override fun invoke(): RequestListeners {
        val dataRequestListeners = RequestListeners(context = manager.context, manager.productGroupProcessor.value)
        dataRequestListeners.apply {
            resultCallback = ResultCallback(manager)
            errorCallback = ErrorCallback(manager)
        }
        return dataRequestListeners
    }
}
