/*
 * Writes each collected state to the view model's general info state, then emits Unit downstream,
 * which therefore already sees the new value.
 */
package com.briroria.tappingsolution.screens.settings

import com.briroria.tappingsolution.usecases.UseCase
import kotlinx.coroutines.flow.FlowCollector

class SettingsUserCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: SettingsViewModel,
) : FlowCollector<UseCase> {
    override suspend fun emit(value: UseCase) {
        viewModel.generalInfoState.value = value
        downstream.emit(Unit)
    }
}
