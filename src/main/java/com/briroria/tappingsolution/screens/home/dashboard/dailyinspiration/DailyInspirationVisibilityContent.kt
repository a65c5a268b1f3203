package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail.DailyInspirationDetailScreen
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall.DailyInspirationSeeAllScreen

/**
 * Composable that manages the visibility of the Daily Inspiration screens using
 * animated visibility. Based on the current screen state of the view model, it shows
 * either the detail screen (`DailyInspirationDetailScreen`) or the See All screen
 * (`DailyInspirationSeeAllScreen`).
 *
 * Parameters:
 * - viewModel: ViewModel holding shared state and logic.
 * - onDownloadAttempt: Callback passed to the detail screen.
 * - onLoadMoreInspiration: Callback for loading more inspirations in the See All screen.
 *
 * Notes:
 * - Each `AnimatedVisibility` wrapper provides fade enter and fade/shrink exit transitions.
 */
@Composable
internal fun DailyInspirationVisibilityContent(
    viewModel: DailyInspirationViewModel,
    onDownloadAttempt: () -> Unit,
    onLoadMoreInspiration: () -> Unit,
) {
    // Both wrappers are always composed, and at most one is visible. A state other than these two
    // shows neither. When switching, the exiting and entering screens overlap while they animate.
    AnimatedVisibility(
        modifier = Modifier,
        visible = viewModel.currentScreenState.collectAsState().value == DailyInspirationScreen.DETAIL_SCREEN,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 400,
                easing = LinearOutSlowInEasing,
            ),
        ),
        exit = fadeOut(tween(durationMillis = 400)) + shrinkVertically(
            tween(durationMillis = 400),
        ),
    ) {
        // Detail uses 400 ms transitions and See All uses 500 ms. Going from detail to See All,
        // the list is still fading in for 100 ms after the detail screen has gone.
        DailyInspirationDetailScreen(
            viewModel = viewModel,
            onItemClick = null,
            onDownloadAttempt = onDownloadAttempt,
        )
    }

    AnimatedVisibility(
        modifier = Modifier,
        visible = viewModel.currentScreenState.collectAsState().value == DailyInspirationScreen.SEE_ALL_SCREEN,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 500,
                easing = LinearOutSlowInEasing,
            ),
        ),
        exit = fadeOut(animationSpec = tween(durationMillis = 500)) + shrinkVertically(
            animationSpec = tween(durationMillis = 500),
        ),
    ) {
        DailyInspirationSeeAllScreen(
            viewModel = viewModel,
            onLoadMoreInspiration = onLoadMoreInspiration,
        )
    }
}
