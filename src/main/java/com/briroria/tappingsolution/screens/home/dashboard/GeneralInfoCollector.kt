package com.briroria.tappingsolution.screens.home.dashboard

import com.algolia.client.model.abtestingv3.b_2
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

class GeneralInfoCollector(
    val upstream: FlowCollector<Unit>,
    val viewModel: DashboardViewModel
) : FlowCollector<UseCaseResult<*>> {
    /**
     * Each result is stored before the count is pushed and Unit is emitted, so downstream
     * collectors see the updated state.
     */
    override suspend fun emit(value: UseCaseResult<*>) {
        // 1) Store the most recent result
        viewModel.defaultStateFlow.j(value)

        // 2) Sessions-plus count from the general info, 750 when it is not loaded
        val appSessionsPlus = if (value is UseCaseResult.Success<*>) {
            (value.data as GeneralInfo).appSessionsPlus
        } else {
            // Any non-Success result, whether loading or error, yields 750.
            750
        }
        b_2.o(appSessionsPlus, viewModel.animationDelayState, null)

        // 3) Finally, pass along a Unit downstream
        upstream.emit(Unit)
    }
}
