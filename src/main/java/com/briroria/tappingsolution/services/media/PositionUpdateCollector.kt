package com.briroria.tappingsolution.services.media

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that forwards position values to the downstream [FlowCollector].
 */
class PositionUpdateCollector(
    private val downstream: FlowCollector<Long>
) : FlowCollector<Long> {
    /**
     * Passes each value straight through, with no filtering, buffering or transformation.
     */
    override suspend fun emit(value: Long) {
        downstream.emit(value)
    }
}
