/*
 * Copies a condition map by calling duplicate on each definition and keeping its key. The result
 * goes into the shared Ref, where the caller reads it after this callback runs.
 */
package com.fentavio.peltedor.data.managers.conditional

import kotlin.jvm.internal.Ref
import condition.ConditionDefinition

internal class ConditionMapConverter(
    private val resultRef: Ref.ObjectRef<Map<String, ConditionDefinition>>,
) : (Map<String, ConditionDefinition>) -> Unit {

    override fun invoke(conditionMap: Map<String, ConditionDefinition>) {
        val resolvedMap = conditionMap.mapValues { (_, conditionDefinition) ->
            conditionDefinition.duplicate()
        }
        // Assigning the Ref replaces any earlier map rather than merging with it.
        resultRef.element = resolvedMap.toMap()
    }
}
