package com.briroria.tappingsolution.screens.carddecks

import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * FlowCollector that updates the user's [CardDeckUiState.tappingMeditationCount]
 * by extracting the number of app sessions from the [UseCase] result.
 *
 * Results other than [UseCaseSuccess] set the count to 0; afterwards [Unit] is emitted downstream.
 */
class GeneralInfoStateCollector(
    val downstream: FlowCollector<Unit>,
    val viewModel: CardDeckViewModel,
) : FlowCollector<UseCase<GeneralInfo>> {
    override suspend fun emit(value: UseCase<GeneralInfo>) {
        // Failure or loading results reset the count to 0 instead of keeping the previous value.
        val sessionCount = if (value is UseCaseSuccess) {
            value.data.appSessionsPlus
        } else {
            0
        }

        viewModel.mutableState.update { currentState ->
            currentState.copy(
                tappingMeditationCount = sessionCount,
            )
        }

        // Unit is emitted only after the state update, so downstream sees the new count.
        downstream.emit(Unit)
    }
}
