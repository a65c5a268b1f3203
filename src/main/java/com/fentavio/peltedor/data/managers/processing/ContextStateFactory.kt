/*
 * Each call builds a new LocalStore from the processor's context; nothing is cached, so callers
 * keep the instance.
 */
package com.fentavio.peltedor.data.managers.processing

import app.prefs.LocalStore
import app.peltedor.processing.PeltedorDataProcessor

internal class ContextStateFactory(private val manager: PeltedorDataProcessor) : () -> LocalStore {
    override fun invoke(): LocalStore {
        return LocalStore(manager.context)
    }
}
