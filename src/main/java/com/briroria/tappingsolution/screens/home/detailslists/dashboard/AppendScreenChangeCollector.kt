/*
 * Chooses one of the view model's flows from the list kind and the completed flag, and the handler
 * that turns each emitted list into details-list state. An instance is a suspend block with a
 * CoroutineScope receiver, so it can be passed wherever such a block is expected. The scope
 * argument is not used.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class AppendScreenChangeCollector(
    private val isComplete: Boolean,
    private val model: DashboardDetailsListViewModel,
    private val detailsListEnum: DetailsListEnum,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Kinds not matched below collect nothing, so invoke returns at once and no loading flag
        // is cleared.
        when (detailsListEnum) {
            DetailsListEnum.CHALLENGES_IN_PROGRESS -> {
                if (isComplete) {
                    // collectLatest cancels an unfinished emit when a newer value arrives. It
                    // returns only when the flow completes or the caller's scope is cancelled.
                    model.challengeStatus.collectLatest(
                        AppendScreenChangeChallengesCompleted(
                            model
                        )::emit
                    )
                } else {
                    model.challengeList.collectLatest(
                        AppendScreenChangeChallengesInProgress(
                            model
                        )::emit
                    )
                }
            }

            DetailsListEnum.AUDIOBOOKS_IN_PROGRESS -> {
                // Audiobooks use one flow for both lists. isComplete goes to the handler, which
                // filters by progress instead of choosing a flow.
                model.audiobookResults.collectLatest(
                    AppendScreenChangeAudiobooks(
                        model ,
                        isComplete
                    )::emit
                )
            }

            DetailsListEnum.SERIES_IN_PROGRESS -> {
                if (isComplete) {
                    model.completedSeries.collectLatest(AppendScreenChangeSeriesCompleted(model)::emit)
                } else {
                    model.inProgressSeries.collectLatest(AppendScreenChangeSeriesInProgress(model)::emit)
                }
            }
            else -> {
            }
        }
    }
}
