/*
 * Wraps a Boolean collector so values reach it negated: true arrives as false.
 */
package com.briroria.tappingsolution.screens.search

import kotlinx.coroutines.flow.FlowCollector

// Passes each value downstream inverted
class SearchFieldFlowCollector(val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        downstream.emit(!value)
    }
}
