/*
 * Passes one item to the conditional manager's checkCondition and returns its Boolean answer
 * unchanged, suspending only if that call itself suspends.
 */
package com.fentavio.peltedor.data.managers.processing

import com.fentavio.peltedor.data.PeltedorItem
import app.peltedor.processing.PeltedorDataProcessor

internal class UpdateStoryConditionCoroutine(
    private val manager: PeltedorDataProcessor,
    private val condition: PeltedorItem
) {
    suspend operator fun invoke(): Boolean {
        return manager.conditionalManager.checkCondition(condition)
    }
}
