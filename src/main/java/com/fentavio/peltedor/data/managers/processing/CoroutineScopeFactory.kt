/*
 * Each call creates a new CoroutineScope over the processor's productGroupProcessor value, so work
 * launched in it runs in that context.
 */
package com.fentavio.peltedor.data.managers.processing

import kotlinx.coroutines.CoroutineScope
import app.peltedor.processing.PeltedorDataProcessor

internal class CoroutineScopeFactory(private val manager: PeltedorDataProcessor) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(manager.productGroupProcessor.value)
    }
}
