package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import kotlinx.coroutines.flow.FlowCollector

/** Collector that maps each background ID through [PlayerBackgroundEnum] before passing it downstream. */
class PlayerBackgroundCollector(
    val downstream: FlowCollector<Int>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This is the raw background ID, not a drawable. A null or non-numeric value fails the
        // cast.
        val drawableRes = (value as Number).toInt()
        downstream.emit(PlayerBackgroundEnum.getBackgroundResource(drawableRes))
    }
}
