/*
 * Handles each general info result on its way down a flow. It stores the result in the view
 * model's generalInfoResult, then hands either the result's appSessionsPlus or 750 to b_2.o
 * together with appSessionsPlusState, and finally emits Unit downstream.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.algolia.client.model.abtestingv3.b_2
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

class GeneralInfoFlowCollector(
    val upstream: FlowCollector<Any?>,
    val viewModel: DashboardDetailsListViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val generalInfoResult = value as UseCaseResult<*>
        viewModel.generalInfoResult.value = generalInfoResult
        b_2.o(
            if (generalInfoResult is UseCaseResult.Success<*>) {
                (generalInfoResult.data as GeneralInfo).appSessionsPlus
            } else {
                // Any result other than Success uses 750.
                750
            },
            viewModel.appSessionsPlusState,
            null
        )
        upstream.emit(Unit)
    }
}
