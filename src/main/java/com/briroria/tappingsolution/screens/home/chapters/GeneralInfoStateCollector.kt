/*
 * Turns each UseCase value into screen state. It stores the value as the view model's free-trial
 * eligibility, takes appSessionsPlus from a success or else 750, then signals Unit downstream.
 */
package com.briroria.tappingsolution.screens.home.chapters

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import kotlinx.coroutines.flow.FlowCollector

class GeneralInfoStateCollector(
    val upstream: FlowCollector<Unit>,
    val viewModel: AudiobookChaptersViewModel
) : FlowCollector<UseCase> {
    override suspend fun emit(value: UseCase) {
        viewModel.freeTrialEligibilityState.value = value
        viewModel._appSessionsPlusState.value =
            when (value) {
                is UseCaseSuccess<*> -> {
                    // Any success is assumed to carry GeneralInfo; other data would fail here with
                    // a ClassCastException.
                    @Suppress("UNCHECKED_CAST")
                    (value as UseCaseSuccess<GeneralInfo>).data.appSessionsPlus
                }

                else -> 750
            }
        upstream.emit(Unit)
    }
}
