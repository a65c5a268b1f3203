/*
 * Merges several Boolean loading flows into one flow that emits true whenever any source's latest
 * value is true. It relies on the internal combine from kotlinx, which is why the visibility
 * checks are suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class DashboardCombinedFlow(val flows: Array<Flow<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        collector.combineInternal(
            flows = flows,
            arrayFactory = BooleanArrayFactory(flows)
        ) {
            val globalLoading = it.any { it == true }
            emit(globalLoading)
        }
    }
}
