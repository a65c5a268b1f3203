/*
 * Runs one of three dashboard actions as a no-argument function, chosen by extendedArg, with
 * target and data cast to the types that branch expects. The caller must pair them correctly,
 * because a mismatched cast throws ClassCastException.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import app.analytics.AnalyticsHelpers
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.tapping.TappingMedia
import formatting.StringHelpers
import kotlinx.coroutines.launch

class DashboardActionHandler(
    val extendedArg: Int,
    val target: Any?,
    val data: Any?
) : () -> Unit {
    override fun invoke() {
        when (extendedArg) {
            0 -> {
                val viewModel = target as DashboardDetailsListViewModel
                val meditation = data as TappingMedia
                // deleteDownloadBody suspends, so it runs in the view model's own scope and is
                // cancelled with it; invoke returns before the deletion finishes.
                viewModel.viewModelScope.launch {
                    viewModel.deleteDownloadBody(meditation)
                }
            }
            1 -> {
                val viewModel = target as DashboardDetailsListViewModel
                val challenge = data as Challenge
                // A missing original title is sent as an empty string rather than skipped.
                val challengeTitle = challenge.originalChallengeTitle.orEmpty()
                viewModel.amplitudeManager.amplitude.track(
                    "Challenge Removed",
                    AnalyticsHelpers.mapOfPair("Challenge Name", StringHelpers.toAnalyticsValue(challengeTitle))
                )
            }
            else -> DetailsListNavigator.navigate(
                target as Context,
                data as DetailsListEnum
            )
        }
    }
}
