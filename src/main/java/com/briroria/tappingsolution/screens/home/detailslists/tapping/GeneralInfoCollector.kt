/*
 * Applies each general info use case state to the view model. The raw state is stored first; a
 * success then fills the featured quick taps header, status and app sessions plus state from
 * GeneralInfo, while any other state resets them. The upstream collector is notified last.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseSuccess

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for general info application
 */
class GeneralInfoCollector(
    private val upstream: FlowCollector<Unit>,
    private val viewModel: DetailsListViewModel
) : FlowCollector<UseCase> {
    override suspend fun emit(value: UseCase) {
        viewModel.generalInfoResult.j(value)

        if (value is UseCaseSuccess) {
            val generalInfo = value.data as GeneralInfo
            // A missing header becomes an empty string, the same value used when the state is not
            // a success.
            val header = generalInfo.featuredQuickTapsHeader ?: ""
            viewModel.featuredQuickTapsHeader.value = header
            viewModel.featuredQuickTapsStatus.value = Status.SUCCESS
            com.algolia.client.model.abtestingv3.b_2.o(generalInfo.appSessionsPlus, viewModel.appSessionsPlusState, null)
        } else {
            viewModel.featuredQuickTapsHeader.value = ""
            viewModel.featuredQuickTapsStatus.value = Status.ERROR
            viewModel.appSessionsPlusState.value = 750
        }
        upstream.emit(Unit)
    }
}
