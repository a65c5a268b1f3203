/*
 * Stores each emitted use-case result, cast to a Boolean result, in the view model's free-trial
 * eligibility state, then signals the downstream collector with Unit.
 */
package com.briroria.tappingsolution.screens.series

import com.briroria.tappingsolution.usecases.UseCase
import kotlinx.coroutines.flow.FlowCollector

class SeriesFetchCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: SeriesViewModel,
) : FlowCollector<UseCase> {
    override suspend fun emit(value: UseCase) {
        viewModel.freeTrialEligibleState.value = value as com.briroria.tappingsolution.usecases.UseCaseResult<Boolean>
        collector.emit(Unit)
    }
}
