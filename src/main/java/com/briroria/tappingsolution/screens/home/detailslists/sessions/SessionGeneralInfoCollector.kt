/*
 * Stores each general info result on the view model, derives appSessionsPlusState from it, and
 * then signals the wrapped collector with Unit.
 */
package com.briroria.tappingsolution.screens.home.detailslists.sessions

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

class SessionGeneralInfoCollector(
    val upstream: FlowCollector<Unit>,
    val viewModel: SessionDetailsViewModel,
) : FlowCollector<UseCaseResult<GeneralInfo>> {
    override suspend fun emit(value: UseCaseResult<GeneralInfo>) {
        viewModel.useCaseState.value = value
        // Falls back to 750 when the general info could not be loaded.
        viewModel.appSessionsPlusState.value =
            when (value) {
                is UseCaseResult.Success -> value.data.appSessionsPlus
                else -> 750
            }
        // Signals only after both states are written, so whatever reacts to Unit reads the updated
        // values.
        upstream.emit(Unit)
    }
}
