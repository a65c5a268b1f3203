/*
 * Mirrors each UseCase value into QuickTapsViewModel. Every value first goes to mutablePageState.
 * UseCaseSuccess and UseCaseError then update mutableLibraryResult and mutableStopTimeout. Only
 * after that is Unit emitted to downstream, so whatever collects downstream sees the updated
 * fields.
 */
package com.briroria.tappingsolution.screens.home.quicktaps

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import kotlinx.coroutines.flow.FlowCollector

class GeneralInfoStateCollector(
    @JvmField val downstream: FlowCollector<Unit>,
    @JvmField val viewModel: QuickTapsViewModel,
) : FlowCollector<UseCase> {

    override suspend fun emit(value: UseCase) {
        val shimmer = viewModel.mutableStopTimeout
        viewModel.mutablePageState.value = value

        when (value) {
            is UseCaseSuccess<*> -> {
                val tagline = viewModel.mutableLibraryResult
                // On success, data must be a GeneralInfo or this cast throws.
                val info = value.data as GeneralInfo
                // A null quickTapHeader becomes an empty string.
                tagline.value = info.quickTapHeader ?: ""
                shimmer.value = info.appSessionsPlus
            }
            is UseCaseError -> shimmer.value = 750
            FetchLoading,
            ChallengeLoadState -> Unit
            else -> Unit
        }
        downstream.emit(Unit)
    }
}
