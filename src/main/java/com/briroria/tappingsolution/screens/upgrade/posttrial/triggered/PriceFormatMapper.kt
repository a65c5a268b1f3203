package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import com.briroria.tappingsolution.utils.NumberFormatCache as NumberFormatUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that maps an Int emission to its formatted display string.
 *
 * @param downstream The downstream collector that receives the mapped string.
 */
class PriceFormatMapper(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The value must be a non-null Int. Null or any other type throws before downstream is
        // called.
        downstream.emit(NumberFormatUtils.formatNumber(value as Int))
    }
}
