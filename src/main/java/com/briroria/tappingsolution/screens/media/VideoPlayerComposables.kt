/*
 * Builds the full-screen video player for one quick tap on top of a media3 MediaController that
 * arrives as a future. When the screen starts, the controller is attached to a PlayerView and, if
 * the content is free or the user is premium, playback is started through the view model.
 * Otherwise a paywall overlay is shown and the player action is reset to idle. Playback positions
 * flow from the view model through PositionCollector into local state, which drives the
 * tapping-point image overlay. Controls for share, favorite, replay, finish and settings route to
 * view-model calls and tracking.
 */
package com.briroria.tappingsolution.screens.media

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.session.MediaController
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import coil.compose.AsyncImage

import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quicktaps.isFree
import com.briroria.tappingsolution.screens.composables.LifecycleEventHandler
import com.briroria.tappingsolution.screens.media.components.VideoPlayerControllers
import com.briroria.tappingsolution.screens.media.components.VideoPlayerControllersLoader
import com.briroria.tappingsolution.utils.BooleanUtils
import com.briroria.tappingsolution.utils.BooleanUtils2
import com.briroria.tappingsolution.utils.ShareUtils
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.newrelic.agent.android.instrumentation.LogInstrumentation

import kotlinx.coroutines.launch

import paywall.PaywallOverlay

@Composable
fun VideoPlayerScreen(
    quickTap: QuickTap,
    controllerFuture: ListenableFuture<MediaController>,
    source: String,
    mediaPlayerViewModel: VideoPlayerViewModel,
    onFinished: (Boolean) -> Unit = {},
    onShowMiniPlayer: (Boolean) -> Unit = {},
    onClose: () -> Unit = {},
    onFeedbackClick: (QuickTap) -> Unit,
    onFullScreenChanged: (Boolean) -> Unit = {},
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The remembered state wraps a second MutableState, so the delegated playerView is that inner
    // state and the PlayerView itself is reached through playerView.value; the view is created
    // once and kept across recompositions.
    val playerView by remember {
        mutableStateOf(
            mutableStateOf(
                PlayerView(context).apply {
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    F()
                    // The built-in media3 controller is turned off, so no default overlay appears
                    // and all controls come from VideoPlayerControllers.
                    controllerAutoShow = false
                    useController = false
                }
            )
        )
    }
    val currentPositionSec = remember { mutableIntStateOf(0) }
    val isSettingsSheetShown = remember { mutableStateOf(false) }
    val isPlayerReady by mediaPlayerViewModel.getPlayerReadyFlow()
        .collectAsState(initial = false)
    val isFavorite = remember { mutableStateOf(BooleanUtils.orFalse(quickTap.isQuickTapFavorite)) }
    val currentTappingPoint = remember { mutableStateOf("") }
    val isCurrentTappingPointShown = remember { mutableStateOf(true) }
    val isButtonVisible = mediaPlayerViewModel.isOverlayHidden()
    val isShareEnabled = remember { mutableStateOf(true) }
    val startPlayback: () -> Unit = { mediaPlayerViewModel.startQuickTap(quickTap = quickTap, source = source) }
    // The controller future is released on the composition's coroutine scope after the full-screen
    // callback runs and before onFinished is called.
    val finishPlayback: (Boolean) -> Unit = { isVisible ->
        onFullScreenChanged(isVisible)
        coroutineScope.launch { MediaController.releaseFuture(controllerFuture) }
        onFinished(isVisible)
    }

    // Both flags are remembered without keys, so they are computed once per entry into
    // composition; only userPremiumState is refreshed later, in onResume.
    val freeState = remember { mutableStateOf(quickTap.isFree()) }
    val userPremiumState = remember { mutableStateOf(mediaPlayerViewModel.isUserPremium()) }

    val isMuted = mediaPlayerViewModel.getMuteState()
        .collectAsState()

    val duration = mediaPlayerViewModel.getDurationState()
        .collectAsState()

    // Access is denied only when the user is not premium and the quick tap is not free, for
    // example premium false and free false shows the paywall, while either one true hides it.
    val shouldShowLoader by remember(freeState.value, userPremiumState.value, duration.value) {
        derivedStateOf {
            !userPremiumState.value && !freeState.value
        }
    }

    // Runs once when the screen enters composition.
    LaunchedEffect(Unit) {
        mediaPlayerViewModel.checkFreeTrialEligible()
        mediaPlayerViewModel.getGeneralInfoState()
    }

    // Premium content without access: reset the player and show the locked overlay
    if (shouldShowLoader) {
        // This call runs during composition, so it is repeated on every recomposition while access
        // is denied.
        mediaPlayerViewModel.setPlayerAction(PlayerAction.Idle)
        PaywallOverlay(
            duration.value,
            { onClose() },
            { onShowMiniPlayer(!isMuted.value) },
            !isMuted.value,
        )
    }

    LifecycleEventHandler(
        onStart = {
            // Attach the controller to the view once the future has resolved
            controllerFuture.addListener({
                val controller = controllerFuture.get()
                if (controller != null) {
                    mediaPlayerViewModel.setController(controller)
                    playerView.value.player = controller
                }
            }, MoreExecutors.directExecutor())
            if (freeState.value || userPremiumState.value) {
                startPlayback()
            }
        },
        onResume = {
            userPremiumState.value = mediaPlayerViewModel.isUserPremium()
        },
    )

    // The constant key makes this run once per entry into composition; the tapping-point image is
    // cleared only when the quick tap has timestamps.
    LaunchedEffect("start") {
        quickTap.tappingPointsTimeStamps.takeIf { it.isNotEmpty() }?.let {
            currentTappingPoint.value = ""
        }
    }

    // Collection lasts for as long as the screen stays composed, and PositionCollector writes the
    // position, shown flag and image URL that the overlay below reads.
    LaunchedEffect(Unit) {
        mediaPlayerViewModel.playbackPositionFlow.collect(
            PositionCollector(
                quickTap,
                currentPositionSec,
                isCurrentTappingPointShown,
                currentTappingPoint
            )
        )
    }

    BackHandler {
        LogInstrumentation.d("VideoPlayerActivity", "Back button pressed")
        // Back stops playback and reports a full-screen change of true without calling onFinished
        // or releasing the controller future.
        mediaPlayerViewModel.stopPlayback()
        onFullScreenChanged(true)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The factory returns the remembered PlayerView, so the same view instance is reused and
        // keeps its attached controller.
        AndroidView(
            factory = {
                playerView.value
            },
            modifier = Modifier.fillMaxSize()
        )
        if (isPlayerReady) {
            VideoPlayerControllersLoader(
                volumeLevel = mediaPlayerViewModel.getAvatarFlow().collectAsState(initial = null).value,
                bufferingPercentage = mediaPlayerViewModel.getBackgroundState().collectAsState(initial = null).value,
            )
        }

        // The image shows only when all four conditions hold; it fades in and out over 600 ms.
        AnimatedVisibility(
            visible = isCurrentTappingPointShown.value && isPlayerReady &&
                mediaPlayerViewModel.isTappingPointsEnabled() && isButtonVisible,
            enter = fadeIn(
                animationSpec = keyframes {
                    durationMillis = 600
                }
            ),
            exit = fadeOut(
                animationSpec = keyframes {
                    durationMillis = 600
                }
            ),
            content = {
                Crossfade(
                    targetState = currentTappingPoint.value,
                    animationSpec = tween(600),
                    label = "Tapping Point",
                ) {
                    AsyncImage(
                        model = it,
                        contentDescription = it,
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        )

        VideoPlayerControllers(
            quickTap = quickTap,
            viewModel = mediaPlayerViewModel,
            isFavorite = isFavorite.value,
            onShowSettings = {
                isSettingsSheetShown.value = true
            },
            onShareAction = {
                if (isShareEnabled.value) {
                    isShareEnabled.value = false
                    ShareUtils.share(
                        context = context,
                        textToShare = quickTap.title,
                        deepLinkUrl = quickTap.androidDeepLink,
                        imageUrl = quickTap.deepLinkImage,
                        shareCompleteCallback = {
                            isShareEnabled.value = true
                        }
                    )
                    mediaPlayerViewModel.trackShare(
                        mediaSelectionLabel = quickTap.title,
                        mediaId = BooleanUtils2.orZero(quickTap.id),
                        parentCategory = quickTap.parentCategory?.categoryTitle,
                        parentSubCategory = quickTap.parentSubCategory?.subCategoryTitle,
                        artistName = quickTap.author?.authorName,
                        isPremium = !quickTap.isFree()
                    )
                }
            },
            onSetFavorite = { newFavoriteValue ->
                isFavorite.value = newFavoriteValue
                mediaPlayerViewModel.trackFavorite(
                    mediaSelectionLabel = quickTap.title,
                    mediaId = BooleanUtils2.orZero(quickTap.id),
                    parentCategory = quickTap.parentCategory?.categoryTitle,
                    parentSubCategory = quickTap.parentSubCategory?.subCategoryTitle,
                    artistName = quickTap.author?.authorName,
                    isPremium = BooleanUtils.toFlag(quickTap.isFree()),
                    newFavoriteValue = newFavoriteValue
                )
            },
            onGiveFeedback = {
                onFeedbackClick(quickTap)
            },
            onFinish = { finishPlayback(it) },
            onReplay = {
                mediaPlayerViewModel.resetPlayback()
                mediaPlayerViewModel.resetProgress()
                startPlayback()
            },
        )

        AnimatedVisibility(
            visible = isSettingsSheetShown.value,
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically(),
        ) {
            PlaybackSettingsSheet(
                false,
                false,
                {
                    // The first callback saves the settings and closes the sheet, while the third
                    // closes it without saving.
                    mediaPlayerViewModel.saveSettings()
                    isSettingsSheetShown.value = false
                },
                {
                    // The value passed by the sheet is divided by 100 before it reaches setVolume.
                    mediaPlayerViewModel.setVolume(it / 100)
                },
                {
                    isSettingsSheetShown.value = false
                },
                false,
                {},
                ScreenViewSource.QUICK_TAPS,
                mediaPlayerViewModel,
            )
        }
    }
}
