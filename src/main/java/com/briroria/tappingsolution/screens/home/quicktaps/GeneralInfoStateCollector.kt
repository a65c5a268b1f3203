package com.briroria.tappingsolution.screens.home.quicktaps

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.algolia.client.model.abtestingv3.b_2
import kotlinx.coroutines.flow.FlowCollector

class GeneralInfoStateCollector(
    @JvmField val downstream: FlowCollector<Unit>,
    @JvmField val viewModel: QuickTapsViewModel,
) : FlowCollector<UseCase> {

    /**
     * Every value reaches mutablePageState first, whatever its type.
     */
    override suspend fun emit(value: UseCase) {
        val shimmer = viewModel.mutableStopTimeout
        viewModel.mutablePageState.j(value)

        when (value) {
            is UseCaseSuccess -> {
                val tagline = viewModel.mutableLibraryResult
                val info = value.data as GeneralInfo
                // A null quickTapHeader is written as an empty string.
                tagline.k(null, info.quickTapHeader ?: "")
                b_2.o(info.appSessionsPlus, shimmer, null)
            }
            is UseCaseError -> b_2.o(750, shimmer, null)
            FetchLoading,
            ChallengeLoadState -> Unit
        }
        // Downstream receives one Unit per upstream value, including errors and loading states.
        downstream.emit(Unit)
    }
}
