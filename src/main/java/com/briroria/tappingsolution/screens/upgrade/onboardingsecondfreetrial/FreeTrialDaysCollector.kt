/*
 * Maps each package it receives to its free-trial length, using 30 when none is found, and passes
 * that on downstream.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial

import com.revenuecat.purchases.Package
import kotlinx.coroutines.flow.FlowCollector
import app.pricing.PriceUtils

class FreeTrialDaysCollector(
    private val downstream: FlowCollector<Int?>
) : FlowCollector<Package?> {
    override suspend fun emit(value: Package?) {
        downstream.emit(
            PriceUtils.getFreeTrialLength(value) ?: 30
        )
    }
}
