package com.briroria.tappingsolution.screens.onboarding.credentials

import kotlinx.coroutines.flow.FlowCollector
import com.briroria.tappingsolution.usecases.UseCase

/*
 * Collector that stores each use case outcome in CredentialsViewModel state and emits Unit to the next collector.
 */
class CredentialsStateCollector(
    @JvmField val upstream: FlowCollector<Unit>,
    @JvmField val viewModel: CredentialsViewModel,
) : FlowCollector<UseCase> {
    override suspend fun emit(
        value: UseCase,
    ) {
        // The state is set before forwarding, so downstream collectors already see the new
        // freeTrialState value.
        viewModel.freeTrialState.value = value
        // Downstream gets only Unit, never the UseCase value itself.
        upstream.emit(Unit)
    }
}
