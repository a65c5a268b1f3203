/*
 * Builds the video player screen. The root keeps the screen awake from the view model's playing
 * flag, then shows loading, error or player content according to the Quick Tap state. Callbacks
 * passed to child composables are wrapped in remember, keyed on the activity, context or quick
 * tap, so new instances are made only when those keys change. A separate top bar picks its title
 * from the screen source.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.screens.composables.LoadingIndicator
import com.briroria.tappingsolution.screens.composables.ScreenTopBar
import errors.ErrorContent
import app.theme.AppTheme

/**
 * Root content of the video player: reacts to the playing state and shows
 * the themed Quick Tap content.
 */
@Composable
fun VideoPlayerContent(
    activity: VideoPlayerActivity,
    mediaOrigin: String?,
) {
    val isPlaying = activity.viewModel.isPlaying.collectAsState()
    // Keyed on the playing flag, this effect runs again on each change, so keep-screen-on follows
    // play and pause.
    LaunchedEffect(isPlaying.value) {
        activity.updateKeepScreenOn(isPlaying.value)
    }
    AppTheme {
        QuickTapPlayerContent(activity, mediaOrigin)
    }
}

/**
 * Shows loading, error or the player depending on the Quick Tap state.
 */
@Composable
fun QuickTapPlayerContent(
    activity: VideoPlayerActivity,
    mediaOrigin: String?,
) {
    val quickTapState = activity.viewModel.quickTapState.collectAsState()
    val context = LocalContext.current
    when (quickTapState.value) {
        is QuickTapLoading -> LoadingIndicator()

        is QuickTapError -> ErrorContent(
            onButtonClick = remember(activity) { VideoPlayerActivityAction(activity, 0) }
        )

        is QuickTapSuccess -> {
            // State.value cannot be smart cast, so it is cast again here even though the when
            // branch already matched.
            val quickTap = (quickTapState.value as QuickTapSuccess).quickTap
            // Keyed on Unit, this runs once while the success branch stays composed, and runs
            // again if the branch leaves and comes back.
            LaunchedEffect(Unit) {
                activity.onQuickTapLoaded()
            }
            QuickTapVideoPlayer(
                quickTap,
                activity.controllerFuture,
                mediaOrigin ?: "",
                activity.viewModel,
                remember(activity) { VideoPlayerActivityCallback(activity, 1) },
                remember(context) { ContextCallback(context, 0) },
                remember(activity) { VideoPlayerActivityAction(activity, 1) },
                remember(context) { ContextCallback(context, 1) },
                remember(activity, quickTap) { QuickTapCallback(2, activity, quickTap) },
            )
        }
    }
    val scope = rememberCoroutineScope()
    // Runs once per composition of this content; the remembered scope is cancelled when the
    // content leaves composition.
    LaunchedEffect(Unit) {
        activity.observePlayerEvents(scope)
    }
}

/**
 * Top bar of the customize tapping screen; the title depends on where the screen was opened from.
 */
@Composable
fun CustomizeTappingTopBar(
    source: ScreenViewSource,
    onBackClick: () -> Unit,
) {
    val title = stringResource(
        if (source != ScreenViewSource.QUICK_TAPS) {
            R.string.customize_tapping
        } else {
            R.string.customize_your_quick_taps
        }
    )
    ScreenTopBar(
        title = title,
        onBackClick = remember(onBackClick) { ClickCallback(1, onBackClick) },
    )
}
