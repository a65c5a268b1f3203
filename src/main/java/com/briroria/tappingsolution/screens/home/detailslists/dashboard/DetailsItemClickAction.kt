package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import callbacks.TabSwitchCallback
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import com.briroria.tappingsolution.screens.composables.ComposableFactory
import com.briroria.tappingsolution.utils.AppUtils

/**
 * Click handler for details items.
 * Acts on the selected challenge or series depending on the details list type.
 * 
 * @property detailsListEnum The type of details list
 * @property challengeState State containing the selected challenge
 * @property dashboardViewModel ViewModel for dashboard operations
 * @property selectedTabState State tracking the selected tab
 * @property challengeTypeState Int state sent along with the challenge status request
 * @property userSeriesMediaState State containing the selected series media
 * @property seriesViewModel ViewModel for series operations
 * @property context Android context
 */
class DetailsItemClickAction(
    private val detailsListEnum: DetailsListEnum,
    private val challengeState: MutableState<Challenge?>,
    private val dashboardViewModel: DashboardDetailsListViewModel,
    private val selectedTabState: MutableIntState,
    private val challengeTypeState: MutableIntState,
    private val userSeriesMediaState: MutableState<UserSeriesMedia?>,
    private val seriesViewModel: SeriesViewModel,
    private val context: Context
) : () -> Unit {
    /**
     * Any ordinal other than 6 or 8 falls through both branches, so the click does nothing.
     */
    override fun invoke() {
        // Ordinal 6 is the series list, ordinal 8 the challenges list
        when (detailsListEnum.ordinal) {
            8 -> {
                // With no selected challenge, no status request is made.
                challengeState.value?.let { challenge ->
                    val isCompletedTab = selectedTabState.intValue == 1
                    val challengeId = AppUtils.intOrZero(challenge.userChallenge?.id)
                    val tabStatus = challengeTypeState.intValue
                    val callback = DashboardActionHandler(1, dashboardViewModel, challenge)
                    // The request carries the challenge type state, not the tab index; the
                    // callback gets the completed flag separately.
                    dashboardViewModel.challengeManager.getChallengeCompletionStatus(
                        challengeId = challengeId,
                        tabEventCallback = TabSwitchCallback(callback, isCompletedTab, dashboardViewModel, 8),
                        completionStatus = tabStatus
                    )
                }
            }

            6 -> {
                // A null media, mediaId or seriesId ends the click silently with no request.
                userSeriesMediaState.value?.let { seriesMedia ->
                    val mediaId = seriesMedia.mediaId ?: return@let
                    val seriesId = seriesMedia.seriesId ?: return@let
                    // Removal is not started here; it runs only once the series lookup hands its
                    // result to this handler.
                    val onSuccess = SeriesRemovalHandler(
                        seriesViewModel = seriesViewModel,
                        userSeriesId = mediaId.toInt(),
                        dashboardViewModel = dashboardViewModel,
                        detailsListEnum = detailsListEnum,
                        userSeriesMedia = seriesMedia,
                        context = context
                    )
                    seriesViewModel.getSeriesById(seriesId.toInt(), onSuccess, ComposableFactory(11))
                }
            }
        }
    }
}
