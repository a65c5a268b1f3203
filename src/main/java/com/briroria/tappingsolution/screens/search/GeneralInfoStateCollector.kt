package com.briroria.tappingsolution.screens.search

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores each general info result in the view model, updates the
 * session count from it and passes Unit on to the wrapped collector.
 */
class GeneralInfoStateCollector(
    val upstream: FlowCollector<Unit>,
    val viewModel: SearchScreenViewModel,
) : FlowCollector<UseCaseResult<GeneralInfo>> {
    /**
     * The result is stored before upstream is told, so anything reacting to the Unit already sees
     * the new state.
     */
    override suspend fun emit(value: UseCaseResult<GeneralInfo>) {
        viewModel.generalInfoState.value = value
        val currentValue = if (value is UseCaseSuccess<GeneralInfo>) {
            value.data.appSessionsPlus
        } else {
            // Any non-success result falls back to 750, the same value appSessionsPlus starts
            // with. The count is therefore always set.
            750
        }
        viewModel.appSessionsPlus.value = currentValue
        upstream.emit(Unit)
    }
}
