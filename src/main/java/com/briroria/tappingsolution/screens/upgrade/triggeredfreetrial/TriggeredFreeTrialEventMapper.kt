/*
 * Turns each general-info result into updates of the view model's subscriptionState and its three
 * counter flows, then forwards one Unit downstream. It runs inside the collection of the view
 * model's general-info flow and writes those shared MutableStateFlows directly.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import kotlinx.coroutines.flow.FlowCollector

class TriggeredFreeTrialEventMapper(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: TriggeredFreeTrialUpgradeViewModel
) : FlowCollector<UseCaseResult<*>> {
    override suspend fun emit(result: UseCaseResult<*>) {
        with(viewModel) {
            // Writes back the values the view model's counter flows start with, so a failed fetch
            // shows the initial figures.
            fun defaultAppData() {
                appSessionsCount.value = 750
                fiveStarReviewCount.value = 40000
                millionMeditationCount.value = 30
            }

            fun updateGeneralInfo(generalInfo: GeneralInfo) {
                appSessionsCount.value = generalInfo.appSessionsPlus
                fiveStarReviewCount.value = generalInfo.fiveStarReviewCount
                millionMeditationCount.value = generalInfo.millionMeditationPlayedCount
            }

            subscriptionState.value = result

            // subscriptionState is already set, so loading cases are recorded too. A success
            // payload that is not GeneralInfo throws ClassCastException and ends the collection.
            when (result) {
                is UseCaseSuccess<*> -> updateGeneralInfo(result.data as GeneralInfo)
                is UseCaseResult.Error -> defaultAppData()
                is FetchLoading, UseCaseResult.Loading2,
                is ChallengeLoadState -> { /* no-op */
                }
            }
        }
        // Sent after every branch, the no-op ones included.
        downstream.emit(Unit)
    }
}
