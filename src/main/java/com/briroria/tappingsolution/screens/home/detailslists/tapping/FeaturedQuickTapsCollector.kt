/*
 * Turns each use case state from a flow into an update of the view model's featured quick taps
 * status, storing the featured sessions on success. It then forwards a Unit to the upstream
 * collector so that collector learns the state changed.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import com.briroria.tappingsolution.models.tapping.LibraryContent
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseSuccess

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for use case state changes
 */
class FeaturedQuickTapsCollector(
    private val upstream: FlowCollector<Unit>,
    private val viewModel: DetailsListViewModel
) : FlowCollector<UseCase> {
    override suspend fun emit(value: UseCase) {
        when (value) {
            is UseCaseSuccess -> {
                // A success is expected to carry LibraryContent; any other data fails this cast
                // before the status is changed.
                val lib = value.data as LibraryContent
                viewModel.featuredSessions.j(lib.featuredSessions)
                viewModel.featuredQuickTapsStatus.value = Status.SUCCESS
            }
            is UseCaseError -> {
                viewModel.featuredQuickTapsStatus.value = Status.ERROR
            }
            FetchLoading -> {
                viewModel.featuredQuickTapsStatus.value = Status.LOADING
            }
            ChallengeLoadState -> {
                viewModel.featuredQuickTapsStatus.value = Status.IDLE
            }
        }
        // Runs after the when block for each emitted value, so the upstream collector gets one
        // Unit for errors and loading as well as for success.
        upstream.emit(Unit)
    }
}
