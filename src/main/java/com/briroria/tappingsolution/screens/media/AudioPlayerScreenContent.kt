package com.briroria.tappingsolution.screens.media

import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import ratedialog.RateDialogHidden
import ratedialog.isReady
import app.theme.AppTheme

/**
 * Main content composable for the audio player screen.
 *
 * Keeps the screen awake while no dialog is shown, hosts the back button
 * with a fade animation and starts the activity's collectors.
 *
 * @param activity The activity that hosts this composable.
 */
fun AudioPlayerScreenContent(
    activity: AudioPlayerActivity
) : @Composable () -> Unit {
    // Returns a composable lambda instead of being composable itself; none of this runs until the
    // lambda is composed.
    return {
        val showExitScreen by activity.viewModel.showExitScreen.collectAsState()
        // RateDialogHidden serves as the initial value until the flow emits, so the screen starts
        // as if no rate dialog is shown.
        val rateDialog = activity.viewModel.rateDialogFlow.collectAsState(
            RateDialogHidden
        ).value
        // Either the rate dialog or the exit screen is enough to let the screen sleep.
        val isDialogShown = rateDialog.isReady() || showExitScreen

        // Keyed on the combined flag, so the window flags change only when it flips.
        LaunchedEffect(isDialogShown) {
            if (isDialogShown) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        AppTheme {
            // Collect the hidden state for the back button
            val isBackButtonHidden by activity.viewModel.isBackButtonHidden.collectAsState()

            // Back button with fade animation
            AnimatedVisibility(
                visible = !isBackButtonHidden,
                enter = fadeIn(animationSpec = tween(durationMillis = 300)),
                exit = fadeOut(animationSpec = tween(durationMillis = 300))
            ) {
                BackButtonSection(onBackClick = { activity.handleBackPress() })
            }
        }

        // Each collector gets its own effect because each suspends for the life of the
        // composition; they start once and stop when the composition leaves.
        LaunchedEffect(Unit) {
            activity.collectPlayerState()
        }

        val coroutineScope = rememberCoroutineScope()

        LaunchedEffect(Unit) {
            activity.collectProgress()
        }

        LaunchedEffect(Unit) {
            activity.collectActions(coroutineScope)
        }
    }
}
