package com.briroria.tappingsolution.screens.media

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects boolean values and emits corresponding [BottomPlayerState].
 *
 * @param collector The downstream [FlowCollector] that receives mapped [BottomPlayerState] values.
 */
class BottomPlayerStateMapper(
    private val collector: FlowCollector<BottomPlayerState>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True selects Normal and false selects Audiobook; there is no third outcome.
        val state = if (value) BottomPlayerState.Normal else BottomPlayerState.Audiobook
        collector.emit(state)
    }
}
