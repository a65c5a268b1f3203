package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that records each general-info result in [PlayerViewModel], updates the
 * sessions-plus value (750 when the result is not a success) and then emits [Unit] downstream.
 */
class GeneralInfoCollector(
    val downstream: FlowCollector<Unit>,
    val viewModel: PlayerViewModel,
) : FlowCollector<UseCaseResult<GeneralInfo>> {
    override suspend fun emit(result: UseCaseResult<GeneralInfo>) {
        viewModel.generalInfoResult.submit(result)
        // Every non-Success result resets the value to 750 instead of keeping the last successful
        // one.
        viewModel.appSessionsPlusState.value =
            if (result is UseCaseResult.Success) result.data.appSessionsPlus else 750
        // Unit is emitted only after both updates, so downstream sees the new state.
        downstream.emit(Unit)
    }
}
