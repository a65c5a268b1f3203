/*
 * Adapts the general-info result flow into a Unit flow, one Unit per result, after each result
 * updates the view model.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GeneralInfoMapFlow(
    private val upstream: Flow<UseCaseResult<GeneralInfo>>,
    private val model: DashboardDetailsListViewModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collection starts a fresh upstream collection with its own collector.
        upstream.collect(GeneralInfoCollector(collector, model))
    }
}
