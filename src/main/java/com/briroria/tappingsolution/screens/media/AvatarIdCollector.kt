package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.enums.AvatarEnum
import kotlinx.coroutines.flow.FlowCollector

/** Collector that maps each raw avatar ID through [AvatarEnum] before passing it downstream. */
class AvatarIdCollector(val downstream: FlowCollector<Int?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-numeric value fails the cast and ends the flow; fractions are truncated.
        val mapped = AvatarEnum.getAvatarResource((value as Number).toInt())
        downstream.emit(mapped)
    }
}
