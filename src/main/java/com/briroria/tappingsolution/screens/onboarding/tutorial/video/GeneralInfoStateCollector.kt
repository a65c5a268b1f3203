/*
 * Copies each emitted load state into GeneralInfoViewModel's state flow, then signals the
 * downstream collector with Unit.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video

import com.briroria.tappingsolution.usecases.ChallengeLoadState
import kotlinx.coroutines.flow.FlowCollector

class GeneralInfoStateCollector(
    private val downstreamCollector: FlowCollector<Unit>,
    private val viewModel: GeneralInfoViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Unchecked cast: any emitted value that is not a ChallengeLoadState throws
        // ClassCastException here.
        val state = value as ChallengeLoadState
        viewModel.mutableGeneralInfoState.value = state
        downstreamCollector.emit(Unit)
    }
}
