/*
 * Turns each result of the general-info fetch into writes on the ViewModel's state flows, then
 * emits Unit to the wrapping flow's collector. Both loading variants set loading and clear any old
 * error. A success stores the data and the challenge ID, while an error records its message and
 * leaves earlier data in place.
 */
package com.briroria.tappingsolution.screens.onboarding.chooseyourpath

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal flow collector that reacts to [UseCaseResult] states in the use case chain
 * and updates the ViewModel's StateFlow values accordingly.
 */
internal class GeneralInfoCollector(
    private val upstream: FlowCollector<Unit>,
    private val viewModel: ChooseYourPathViewModel
) : FlowCollector<UseCaseResult<GeneralInfo>> {
    override suspend fun emit(value: UseCaseResult<GeneralInfo>) {
        val isLoading = viewModel.isLoading
        val errorMessage = viewModel.errorMessage

        when (value) {
            is FetchLoading, UseCaseResult.Loading2 -> {
                isLoading.value = true
                errorMessage.value = null
            }

            is UseCaseSuccess<GeneralInfo> -> {
                isLoading.value = false
                viewModel.generalInfo.value = value.data
                // A null ID falls back to the default, so null gives 21 while 35 stays 35.
                viewModel.onboardingChallengeId.value = value.data.onboardingChallengeId ?: ChooseYourPathViewModel.defaultOnboardingChallengeId
                errorMessage.value = null
            }

            is UseCaseResult.Error -> {
                isLoading.value = false
                errorMessage.value = value.message
            }

            is ChallengeLoadState -> {
                // No op
            }
        }
        // Runs after every branch, the ignored ChallengeLoadState included, so downstream only
        // sees state that has already been updated.
        upstream.emit(Unit)
    }
}
