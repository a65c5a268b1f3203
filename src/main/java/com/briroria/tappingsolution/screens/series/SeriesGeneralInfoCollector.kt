package com.briroria.tappingsolution.screens.series

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom [FlowCollector] for a [UseCaseResult]-wrapped [GeneralInfo] flow.
 *
 * This collector first updates the ViewModel's [SeriesViewModel.generalInfoResult] and the
 * app sessions plus value, then emits [Unit] to the downstream collector.
 *
 * @param collector The downstream flow collector to forward [Unit] values to.
 * @param viewModel The [SeriesViewModel] that holds the state flows to update.
 */
class SeriesGeneralInfoCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: SeriesViewModel
) : FlowCollector<UseCaseResult<GeneralInfo>> {

    /**
     * Handles emission of a [UseCaseResult]-wrapped [GeneralInfo] object.
     *
     * Stores [value], sets the app sessions plus value (750 unless [value] is a success), and emits [Unit].
     *
     * @param value A [UseCaseResult] containing [GeneralInfo] or another state.
     */
    override suspend fun emit(value: UseCaseResult<GeneralInfo>) {
        // Stored before the Unit below is emitted, so a collector reacting to that signal already
        // sees the new result.
        viewModel.generalInfoResult.value = value

        // Loading and error states both set 750, so a failed or restarted fetch replaces any value
        // from an earlier success.
        viewModel._appSessionsPlusState.value =
            when (value) {
                is UseCaseResult.Success -> value.data.appSessionsPlus
                else -> 750
            }

        // Downstream gets only a signal; the data itself is read from the view model's flows.
        collector.emit(Unit)
    }
}
