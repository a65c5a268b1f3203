package com.briroria.tappingsolution.screens.onboarding.chooseyourpath

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal flow collector that reacts to [UseCase] states in the use case chain
 * and updates the ViewModel's StateFlow values accordingly.
 */
internal class GeneralInfoCollector(
    private val upstream: FlowCollector<Unit>,
    private val viewModel: ChooseYourPathViewModel
) : FlowCollector<UseCase<GeneralInfo>> {
    /**
     * Applies each use-case state to the ViewModel's flows, then signals the downstream flow.
     */
    override suspend fun emit(value: UseCase<GeneralInfo>) {
        val isLoading = viewModel.isLoading
        val errorMessage = viewModel.errorMessage

        when (value) {
            is FetchLoading -> {
                isLoading.value = true
                // A new fetch clears any earlier error message.
                errorMessage.value = null
            }

            is UseCaseSuccess -> {
                isLoading.value = false
                viewModel.generalInfo.value = value.data
                // A response without an id falls back to the default, so the challenge id is never
                // null.
                viewModel.onboardingChallengeId.value = value.data.onboardingChallengeId ?: ChooseYourPathViewModel.defaultOnboardingChallengeId
                errorMessage.value = null
            }

            is UseCaseError -> {
                isLoading.value = false
                // An error leaves the previously loaded general info and challenge id in place.
                errorMessage.value = value.message
            }

            is ChallengeLoadState -> {
                // No op
            }
        }
        // Unit is sent after every state, including ChallengeLoadState, so there is one signal per
        // upstream value.
        upstream.emit(Unit)
    }
}
