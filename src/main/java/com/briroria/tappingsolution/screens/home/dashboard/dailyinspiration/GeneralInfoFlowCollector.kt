/*
 * Passes each general-info result to viewModel.sharedContentFlow.j, sets pageSizeFlow from it,
 * then emits Unit downstream, so downstream resumes only after both updates.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

class GeneralInfoFlowCollector(
    val downstream: FlowCollector<Unit>,
    val viewModel: DailyInspirationViewModel
) : FlowCollector<UseCaseResult<GeneralInfo>> {
    override suspend fun emit(value: UseCaseResult<GeneralInfo>) {
        viewModel.sharedContentFlow.j(value)
        // A Success sets appSessionsPlus; any other result sets 750, the same fallback the screen
        // uses.
        viewModel.pageSizeFlow.value =
            when (value) {
                is UseCaseResult.Success -> {
                    value.data.appSessionsPlus
                }

                else -> {
                    750
                }
            }
        downstream.emit(Unit)
    }
}
