/*
 * Each call builds a new SeenStateStore from the processor's context; nothing is cached, so
 * callers keep their instance.
 */
package com.fentavio.peltedor.data.managers.processing

import app.prefs.SeenStateStore
import app.peltedor.processing.PeltedorDataProcessor

internal class StateHolderFactory(private val manager: PeltedorDataProcessor) : () -> SeenStateStore {
    override fun invoke(): SeenStateStore {
        return SeenStateStore(manager.context)
    }
}
