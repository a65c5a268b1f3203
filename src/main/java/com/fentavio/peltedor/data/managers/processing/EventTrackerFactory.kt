/*
 * Each call builds a new ConditionalManager from the processor's context; nothing is cached, so
 * the caller keeps the returned instance.
 */
package com.fentavio.peltedor.data.managers.processing

import conditions.ConditionalManager
import app.peltedor.processing.PeltedorDataProcessor

internal class EventTrackerFactory(private val manager: PeltedorDataProcessor) : () -> ConditionalManager {
    override fun invoke(): ConditionalManager {
        return ConditionalManager(manager.context)
    }
}
