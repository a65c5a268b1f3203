package com.briroria.tappingsolution.screens.home.quicktaps

import com.briroria.tappingsolution.models.tapping.LibraryContent
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 1 of QuickTapsFlowCollector (written from that caller): each quick taps library result goes
 * to the view model's network state; a successful one fills the featured quick taps and the
 * categories. Downstream gets one Unit per result.
 */
class QuickTapsLibraryCollector(
    @JvmField val downstream: FlowCollector<Unit>,
    @JvmField val viewModel: QuickTapsViewModel,
) : FlowCollector<UseCase> {
    override suspend fun emit(value: UseCase) {
        viewModel.mutableNetworkState.value = value
        if (value is UseCaseSuccess<*>) {
            val data = value.data as LibraryContent
            viewModel.categoryList.value = data.categoryList
            viewModel.featuredSessions.value = data.featuredSessions
        }
        downstream.emit(Unit)
    }
}
