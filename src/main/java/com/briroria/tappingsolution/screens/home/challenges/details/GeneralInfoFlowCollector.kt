/*
 * Stores each general-info result in the view model and derives a value from it for
 * appSessionsPlusState, then signals the delegate.
 */
package com.briroria.tappingsolution.screens.home.challenges.details

import com.algolia.client.model.abtestingv3.b_2
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

class GeneralInfoFlowCollector(
    val delegate: FlowCollector<Unit>,
    val viewModel: ChallengesDetailViewModel,
) : FlowCollector<UseCaseResult<*>> {

    override suspend fun emit(value: UseCaseResult<*>) {
        viewModel.challengeState.j(value)

        // A success takes appSessionsPlus from the GeneralInfo data, while errors and loading
        // states fall back to 750.
        val isSubscribed = when (value) {
            is UseCaseResult.Success<*> -> (value.data as GeneralInfo).appSessionsPlus
            else -> 750
        }

        b_2.o(
            isSubscribed,
            viewModel.appSessionsPlusState,
            null,
        )
        // The delegate is told only after both view-model updates have run.
        delegate.emit(Unit)
    }
}
