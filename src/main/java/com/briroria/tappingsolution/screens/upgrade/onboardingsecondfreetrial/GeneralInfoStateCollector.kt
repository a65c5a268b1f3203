/*
 * Copies a general-info use-case result into the view model's paywall state. It then passes
 * appSessionsPlus, or 750 when the result is not Success, to b_2.o along with delayState, and
 * emits Unit downstream.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial

import com.algolia.client.model.abtestingv3.b_2
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

class GeneralInfoStateCollector(
    val upstream: FlowCollector<Unit>,
    val viewModel: OnboardingSecondFreeTrialUpgradeViewModel,
) : FlowCollector<UseCaseResult<GeneralInfo>> {

    override suspend fun emit(useCase: UseCaseResult<GeneralInfo>) {
        viewModel.paywallState.value = useCase
        val delay = if (useCase is UseCaseResult.Success) {
            useCase.data.appSessionsPlus
        } else {
            750
        }
        b_2.o(delay, viewModel.delayState, null)
        upstream.emit(Unit)
    }
}
