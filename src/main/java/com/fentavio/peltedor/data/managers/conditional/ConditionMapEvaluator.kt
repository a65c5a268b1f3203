/*
 * Copies a condition map entry by entry, duplicating each definition, and stores a read-only
 * snapshot in the shared Ref for the caller.
 */
package com.fentavio.peltedor.data.managers.conditional

import kotlin.jvm.internal.Ref
import condition.ConditionDefinition

internal class ConditionMapEvaluator(
    private val resultRef: Ref.ObjectRef<Map<String, ConditionDefinition>>,
) : (Map<String, ConditionDefinition>) -> Unit {

    override fun invoke(conditionMap: Map<String, ConditionDefinition>) {
        val result = LinkedHashMap<String, ConditionDefinition>()
        
        conditionMap.forEach { (key, conditionDefinition) ->
            val resolved = conditionDefinition.duplicate()
            result[key] = resolved
        }
        
        // toMap copies the map again, so later changes to result cannot reach the stored map.
        resultRef.element = result.toMap()
    }
}
