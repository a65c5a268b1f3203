/*
 * Handles the scaffold side of the list: the padding from paddingValues becomes the modifier, and
 * the tapping meditation count comes from the card deck UI state.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.carddecks.CardDeckUiState

/**
 * Takes the three view models from the activity and passes them, with the list settings, to
 * DashboardDetailsListScreen.
 */
@Composable
internal fun DashboardScreenContent(
    activity: DashboardDetailsListActivity,
    detailsListEnum: DetailsListEnum,
    screenSource: String,
    fromDeepLink: Boolean,
    isInProgress: Boolean,
    cardDeckUiState: State<CardDeckUiState>,
    paddingValues: PaddingValues
) {
    val dashboardViewModel = activity.dashboardViewModel
    val detailsViewModel = activity.detailsViewModel
    val cardDeckViewModel = activity.cardDeckViewModel
    // Reading the state's value here makes this function recompose when the card deck state
    // changes, which passes the new count down.
    val tappingMeditationCount = cardDeckUiState.value.tappingMeditationCount
    val modifier = Modifier.padding(paddingValues)
    // This is remembered per activity, so recompositions reuse one callback instance instead of
    // building a new one each time.
    val onAction = remember(activity) { DetailsListActivityCallback(activity, 1) }
    DashboardDetailsListScreen(
        dashboardViewModel,
        detailsViewModel,
        detailsListEnum,
        screenSource,
        fromDeepLink,
        isInProgress,
        cardDeckViewModel,
        tappingMeditationCount,
        modifier,
        onAction
    )
}
