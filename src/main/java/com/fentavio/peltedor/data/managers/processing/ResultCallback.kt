package com.fentavio.peltedor.data.managers.processing

import app.peltedor.processing.PeltedorDataProcessor
import kotlinx.coroutines.launch
import networkrequest.FetchResult

/**
 * A request's answer: feed data is processed and then kept on the device (WriteLocalDataCoroutine);
 * a product fallback answer becomes the product map.
 */
internal class ResultCallback(private val manager: PeltedorDataProcessor) : (FetchResult) -> Unit {
    override fun invoke(result: FetchResult) {
        when (result.processingListener) {
            ProcessingListener.ProductFallbackUpdate -> {
                manager.productManager.setFallbackAnswer(result.data.data)
                manager.updatePeltedorView()
            }
            else -> {
                manager.processPeltedorData(result.data, false)
                manager.processingScope.value.launch { WriteLocalDataCoroutine(manager)() }
            }
        }
    }
}

/** A request that failed ends the current queue item with the error's message. */
internal class ErrorCallback(private val manager: PeltedorDataProcessor) : (String) -> Unit {
    override fun invoke(message: String) {
        manager.onDataFailed(message)
    }
}
