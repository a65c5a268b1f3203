package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines multiple Boolean flows using an "any true" strategy.
 *
 * Emits true while ANY of the latest upstream values is true.
 *
 * @property flows Variable number of Boolean flows to combine
 */
class CombinedBooleanFlow(private vararg val flows: Flow<Boolean>) : Flow<Boolean> {
    /**
     * combine emits nothing until every flow has produced a value. After that, latest values false
     * and true give true.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        combine(*flows) { values ->
            values.any { it }
        }.let { combinedFlow ->
            combinedFlow.collect(collector)
        }
    }
}
