/*
 * Turns each subscription-list resource into a trial length and emits it downstream as an Int. The
 * length is the first annual SubscriptionType's trialPeriodInDays, or 14 when that chain gives
 * null, for example when data is null or no entry is annual.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial

import app.json.Resource
import com.briroria.tappingsolution.models.pricing.SubscriptionType
import kotlinx.coroutines.flow.FlowCollector

class TrialPeriodCollector(
    val upstream: FlowCollector<Int>,
) : FlowCollector<Resource<List<SubscriptionType>>> {

    override suspend fun emit(resource: Resource<List<SubscriptionType>>) {
        val trialPeriod = resource.data
            ?.find { it.isAnnual }
            ?.trialPeriodInDays
            ?: 14
        upstream.emit(trialPeriod)
    }
}
