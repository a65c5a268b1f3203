/*
 * Handles each general-info result by storing it and its debounce value in the view model, then
 * signalling downstream with Unit.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class GeneralInfoCollector(
    private val downstream: FlowCollector<Unit>,
    private val model: DashboardDetailsListViewModel,
) : FlowCollector<UseCaseResult<GeneralInfo>> {
    override suspend fun emit(value: UseCaseResult<GeneralInfo>) {
        model.fetchState.value = value
        // Falls back to 750 when the general info could not be loaded
        model.debounceMillis.value =
            if (value is UseCaseResult.Success) value.data.appSessionsPlus else 750
        // Emitted after both writes, so a downstream step already sees the new fetch state and
        // debounce.
        downstream.emit(Unit)
    }
}
