/*
 * Rebuilds a condition map with a duplicate of each definition under its original key, then
 * publishes a copy through the shared Ref.
 */
package com.fentavio.peltedor.data.managers.conditional

import kotlin.jvm.internal.Ref
import condition.ConditionDefinition

internal class ConditionMapNormalizer(
    private val resultRef: Ref.ObjectRef<Map<String, ConditionDefinition>>,
) : (Map<String, ConditionDefinition>) -> Unit {

    override fun invoke(conditionMap: Map<String, ConditionDefinition>) {
        // LinkedHashMap keeps the input's iteration order. An empty input leaves an empty map in
        // the Ref.
        val normalized = LinkedHashMap<String, ConditionDefinition>()
        
        for ((key, value) in conditionMap) {
            val resolvedValue = value.duplicate()
            normalized[key] = resolvedValue
        }
        
        resultRef.element = normalized.toMap()
    }
}
