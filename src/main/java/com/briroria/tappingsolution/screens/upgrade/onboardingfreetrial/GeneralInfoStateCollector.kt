package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector used by the general info flow of the onboarding free trial
 * upgrade view model. It stores every result in
 * [OnboardingFreeTrialUpgradeViewModel.generalInfoState], updates the derived
 * counters and then forwards [Unit] downstream.
 */
class GeneralInfoStateCollector(
	private val upstream: FlowCollector<Unit>,
	private val viewModel: OnboardingFreeTrialUpgradeViewModel
) : FlowCollector<Any?> {
	/**
	 * Receive a [UseCase] result from the general info flow, store it in the
	 * view model and update the app sessions and five-star review counts.
	 *
	 * @param value the emitted [UseCase] wrapper containing loading or
	 *        success/error data.
	 */
	override suspend fun emit(value: Any?) {
		// The cast below throws for any value that is not a UseCase. In that case generalInfoState
		// and the counters stay as they were and nothing is forwarded.
		// Keep the latest use case result so that the UI can respond to
		// loading, success or error conditions.
		viewModel.generalInfoState.value = value as UseCase

		when (value) {
			is UseCaseSuccess<*> -> {
				// A success must carry GeneralInfo. Any other data type throws here, after
				// generalInfoState has already been set to this success.
				val generalInfo = value.data as GeneralInfo
				viewModel.appSessionsPlusState.value = generalInfo.appSessionsPlus
				viewModel.fiveStarReviewCountState.value = generalInfo.fiveStarReviewCount
			}

			is UseCaseError -> {
				// Provide sensible defaults when general info cannot be loaded.
				viewModel.appSessionsPlusState.value = 750
				// These match the view model's initial values. An error after an earlier success
				// overwrites the loaded counts with them.
				viewModel.fiveStarReviewCountState.value = 40000
			}

			is FetchLoading, is ChallengeLoadState -> {
				// Loading and idle states are intentionally no-ops here.
				// The UI can observe generalInfoState to render spinners.
			}
		}

		// Signal downstream that this result has been handled.
		upstream.emit(Unit)
	}
}
