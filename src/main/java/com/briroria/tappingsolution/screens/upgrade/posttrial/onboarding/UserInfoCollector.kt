/*
 * Stores each received UseCase value in the ViewModel's userInfo flow before emitting Unit
 * downstream, so the downstream collector always sees the updated state.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import com.briroria.tappingsolution.usecases.UseCase
import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: OnboardingPostFreeTrialUpgradeViewModel
) : FlowCollector<UseCase> {
    override suspend fun emit(value: UseCase) {
        viewModel.userInfoMutable.value = value
        downstream.emit(Unit)
    }
}
