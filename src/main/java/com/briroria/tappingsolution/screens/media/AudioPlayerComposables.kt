/*
 * Builds the audio player screen in Compose from one AudioPlayerViewModel, whose flows are
 * collected as state and whose methods receive every user action. AudioPlayerScreen connects the
 * MediaController future to the view model and a PlayerView once it completes, and follows the
 * playback position to pick the tapping point image. It stacks the avatar background, the tapping
 * point image, AudioCoreController, the settings sheet and the rating bars in one Box.
 * AudioCoreController renders the dialog for the current dialog state and hides the controls after
 * a once-a-second countdown. The back press and the close button both call
 * releaseMediaPlayerController and then disconnectController.
 */
package com.briroria.tappingsolution.screens.media

import android.content.Intent
import android.net.Uri
import android.util.Log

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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.media3.session.MediaController
import androidx.media3.ui.PlayerView

import coil.compose.AsyncImage

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.meditations.session.getLocalizedSeriesSubtitle
import com.briroria.tappingsolution.screens.composables.LifecycleEffect
import com.briroria.tappingsolution.screens.composables.NoticeDialog
import com.briroria.tappingsolution.screens.feedback.FeedbackActivity
import com.briroria.tappingsolution.screens.media.components.AudioPlayerControllers
import com.briroria.tappingsolution.screens.media.components.AvatarAnimation
import com.briroria.tappingsolution.screens.media.components.CloseButton
import com.briroria.tappingsolution.screens.media.components.SubCategoryImageBackground
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.utils.StatusBarVisibility
import com.briroria.tappingsolution.utils.findTappingPoint
import com.briroria.tappingsolution.utils.noRippleClickable
import com.briroria.tappingsolution.utils.showError
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

import java.util.Timer

import kotlin.concurrent.fixedRateTimer

import rating.RatingState
import rating.isHidden

import widgets.ConfirmationDialog
import widgets.RatingBar
import widgets.SessionCompletedDialog
import widgets.SessionHeader

/**
 * Seeking is ignored while a rating prompt is showing, and the ratingState read inside the click
 * lambdas is the value at the time of the tap. The onMessagePosted flag is forwarded unchanged to
 * the completed-session dialog.
 */
@Composable
internal fun AudioPlayerScreen(
    controllerFuture: ListenableFuture<MediaController>,
    audioPlayerViewModel: AudioPlayerViewModel,
    onMessagePosted: (Boolean) -> Unit = {},
) {
    val context = LocalContext.current
    // The outer state is read through `by`, so playerView is the inner MutableState and
    // playerView.value is the one PlayerView kept by remember across recompositions.
    val playerView by remember { mutableStateOf(mutableStateOf(PlayerView(context))) }
    var showSettings by remember { mutableStateOf(false) }
    // Until the flow first emits, the state counts as Hidden, so seeking works during that time.
    val ratingState by audioPlayerViewModel.ratingState.collectAsState(RatingState.Visibility.Hidden)
    val isAvatarEnabled by audioPlayerViewModel.isAvatarEnabled.collectAsState()
    val session by audioPlayerViewModel.session.collectAsState()
    // This is a plain call, read again on each recomposition rather than observed as state.
    val isNoAvatarSession = audioPlayerViewModel.isNoAvatarSession()

    // An empty string means that no tapping point image has been chosen yet.
    var currentTappingPoint by remember { mutableStateOf("") }
    var isCurrentTappingPointShown by remember { mutableStateOf(true) }
    var currentPositionSec by remember { mutableIntStateOf(0) }

    // Hands the connected controller to the view model and the player view
    LifecycleEffect(
        onStart = {
            controllerFuture.addListener({
                // The listener runs only after the future has completed, so get() returns without
                // blocking; with directExecutor it runs on the thread that completes the future,
                // or at once if the future is already done.
                controllerFuture.get()?.let { controller ->
                    audioPlayerViewModel.setMediaController(controller)
                    playerView.value.player = controller
                }
            }, MoreExecutors.directExecutor())
        }
    )

    // The constant key makes this run once when the screen enters composition. It only clears the
    // image, and only for sessions whose timestamp list is non-empty.
    LaunchedEffect("start") {
        session.tappingPointTimestamps?.takeIf { it.isNotEmpty() }?.let {
            currentTappingPoint = ""
        }
    }

    // Follows the playback position and switches the shown tapping point
    LaunchedEffect(Unit) {
        // The position is in whole seconds. Reading session through its delegate inside the lambda
        // gives the latest session on each emission, not the one captured when the effect started.
        // Sessions with no timestamps leave the image as it is, and a position with no matching
        // point sets it to "".
        audioPlayerViewModel.currentPosition.collect { position ->
            currentPositionSec = position
            session.tappingPointTimestamps?.takeIf { it.isNotEmpty() }?.let { tappingPoints ->
                isCurrentTappingPointShown = true
                currentTappingPoint = findTappingPoint(tappingPoints, currentPositionSec)?.imageUrl ?: ""
            }
        }
    }

    // Consumes the back press: the screen closes on the session end the release sends. It uses the
    // same release-then-disconnect order as onClose.
    BackHandler {
        audioPlayerViewModel.releaseMediaPlayerController()
        audioPlayerViewModel.disconnectController()
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Because it is the first child of the Box, the background is drawn beneath the image and
        // the controls.
        AvatarBackground(audioPlayerViewModel)

        // Tapping point image
        AnimatedVisibility(
            visible = isCurrentTappingPointShown && isAvatarEnabled &&
                audioPlayerViewModel.isFreeTrialEligibleFlowValue() && !isNoAvatarSession,
            enter = fadeIn(animationSpec = keyframes { durationMillis = 600 }),
            exit = fadeOut(animationSpec = keyframes { durationMillis = 600 })
        ) {
            // The crossfade is keyed on the URL, so the image fades over 600 ms only when
            // findTappingPoint returns a different point. The image shows only when the avatar is
            // enabled, the free-trial check passes and the session is not a no-avatar session.
            Crossfade(
                targetState = currentTappingPoint,
                animationSpec = tween(600),
                label = "Tapping Point"
            ) { imageUrl ->
                AsyncImage(model = imageUrl, contentDescription = null)
            }
        }

        // Every control also resets the countdown inside AudioCoreController. The callbacks here
        // only add the rating gate and route each action to its view model call.
        AudioCoreController(
            audioPlayerViewModel = audioPlayerViewModel,
            onSettingsClick = { showSettings = true },
            onSeekBackwardsClick = {
                if (ratingState.isHidden()) {
                    audioPlayerViewModel.seekBackward()
                }
            },
            onSeekForwardsClick = {
                if (ratingState.isHidden()) {
                    audioPlayerViewModel.seekForward()
                }
            },
            onPlay = { audioPlayerViewModel.onAction(AudioPlayerAction.Play) },
            onPlaySpeedChanged = { audioPlayerViewModel.setPlaybackSpeed(it) },
            onSkipIntro = { audioPlayerViewModel.skipIntro() },
            onMessagePosted = { onMessagePosted(it) }
        )

        // Settings
        AnimatedVisibility(
            visible = showSettings,
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically()
        ) {
            // The arguments are positional. The first lambda applies the chosen background track
            // before saving and closing. The slider value is divided by 100 before it reaches
            // setBackgroundVolume.
            AudioSettingsSheet(
                audioPlayerViewModel.hasBackgroundMusic(),
                session.isNoAvatarSession(),
                {
                    audioPlayerViewModel.applyBackgroundTrack()
                    audioPlayerViewModel.saveAudioSettings(true, audioPlayerViewModel.isBackgroundMusicOn.value)
                    showSettings = false
                },
                { volume -> audioPlayerViewModel.setBackgroundVolume(volume / 100) },
                {
                    // This closing path saves the settings with the current music flag but never
                    // calls applyBackgroundTrack.
                    audioPlayerViewModel.saveAudioSettings(true, audioPlayerViewModel.isBackgroundMusicOn.value)
                    showSettings = false
                },
                true,
                { audioPlayerViewModel.selectBackgroundTrack(it) },
                ScreenViewSource.AUDIO_PLAYER,
                audioPlayerViewModel
            )
        }

        // Rating prompts
        AnimatedVisibility(
            visible = ratingState is RatingState.Visibility.SessionRating,
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500))
        ) {
            // The bar always starts at 0. The chosen Float is truncated by toInt, so 4.5 is sent
            // as 4, together with the prompt state and the current second.
            RatingBar(
                rating = 0f,
                onRatingChanged = { rating ->
                    audioPlayerViewModel.submitRating(ratingState, rating.toInt(), currentPositionSec)
                }
            )
        }

        // The app rating bar uses the same handler as the session rating bar; submitRating tells
        // the two apart only through the ratingState it is passed.
        AnimatedVisibility(
            visible = ratingState is RatingState.Visibility.AppRating,
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500))
        ) {
            RatingBar(
                rating = 0f,
                onRatingChanged = { rating ->
                    audioPlayerViewModel.submitRating(ratingState, rating.toInt(), currentPositionSec)
                }
            )
        }
    }
}

/**
 * Draws nothing while the avatar is disabled. An audiobook chapter with a known subcategory shows
 * the subcategory image, and every other case, including a null subcategory, shows the avatar
 * animation.
 */
@Composable
internal fun AvatarBackground(audioPlayerViewModel: AudioPlayerViewModel) {
    val mediaType by audioPlayerViewModel.mediaType.collectAsState()
    val session by audioPlayerViewModel.session.collectAsState()
    val isAvatarEnabled by audioPlayerViewModel.isAvatarEnabled.collectAsState()
    val avatarAnimation by audioPlayerViewModel.avatarAnimation.collectAsState(null)
    val avatarBackground by audioPlayerViewModel.avatarBackground.collectAsState(null)

    if (isAvatarEnabled) {
        audioPlayerViewModel.subCategory.value?.let { subCategory ->
            if (mediaType == MediaTypes.AUDIOBOOK && session.isAudiobookChapter()) {
                // A subcategory with no image passes an empty string.
                SubCategoryImageBackground(subCategory.subCategoryImage ?: "")
            } else {
                AvatarAnimation(avatarAnimation, avatarBackground)
            }
        } ?: AvatarAnimation(avatarAnimation, avatarBackground)
    }
}

/**
 * Holds the countdown timer and the speed picker flag itself; every other value it shows comes
 * from the view model's flows.
 */
@Composable
internal fun AudioCoreController(
    audioPlayerViewModel: AudioPlayerViewModel,
    onSettingsClick: () -> Unit,
    onSeekBackwardsClick: () -> Unit,
    onSeekForwardsClick: () -> Unit,
    onPlay: () -> Unit,
    onPlaySpeedChanged: (Float) -> Unit,
    onSkipIntro: () -> Unit,
    onMessagePosted: (Boolean) -> Unit = {},
) {
    val context = LocalContext.current
    // The timer is kept in remember so that each onStart can cancel the previous timer before
    // starting a new one, leaving at most one ticking timer.
    var timer by remember { mutableStateOf<Timer?>(null) }
    var isPlaySpeedShown by remember { mutableStateOf(false) }
    val isInfoVisible by audioPlayerViewModel.isInfoVisible.collectAsState()
    val progress by audioPlayerViewModel.progress.collectAsState()
    val isFavorite by audioPlayerViewModel.isFavorite.collectAsState()
    val dialogState by audioPlayerViewModel.dialogState.collectAsState()
    val playbackStatus by audioPlayerViewModel.playbackStatus.collectAsState(PlaybackStatus.Idle)
    val playbackSpeed by audioPlayerViewModel.playbackSpeed.collectAsState()
    val showCloseButton by audioPlayerViewModel.showCloseButton.collectAsState()
    val session by audioPlayerViewModel.session.collectAsState()
    val controlsVisible by audioPlayerViewModel.controlsVisible.collectAsState()
    val controlVisibilityCountDown by audioPlayerViewModel.controlVisibilityCountDown.collectAsState()
    val isSubscribed by audioPlayerViewModel.isSubscribed.collectAsState()
    val sessionCount by audioPlayerViewModel.sessionCount.collectAsState()

    // The status bar is hidden only while the info header is visible and the session has an
    // avatar; hasAvatar() is a plain call, so only changes in isInfoVisible are tracked here.
    val isStatusBarVisible by remember {
        derivedStateOf { !isInfoVisible || !audioPlayerViewModel.hasAvatar() }
    }
    StatusBarVisibility(isStatusBarVisible)

    // Runs once each time this composable enters composition.
    LaunchedEffect(Unit) {
        audioPlayerViewModel.onScreenShown()
    }

    // One dialog at most is shown, chosen by the view model's dialog state. Each dismiss sets the
    // state back to None.
    when (dialogState) {
        AudioPlayerDialogState.None -> Unit

        AudioPlayerDialogState.Notice -> {
            NoticeDialog({ audioPlayerViewModel.setDialogState(AudioPlayerDialogState.None) })
        }

        AudioPlayerDialogState.Error -> {
            val title = stringResource(R.string.audio_error_title)
            val message = stringResource(R.string.audio_error_message)
            val confirmText = stringResource(R.string.audio_error_retry)
            val dismissText = stringResource(R.string.audio_error_dismiss)
            // The retry lambda only calls reloadMedia and does not change the dialog state itself.
            ConfirmationDialog(
                { audioPlayerViewModel.setDialogState(AudioPlayerDialogState.None) },
                { audioPlayerViewModel.reloadMedia() },
                title,
                message,
                confirmText,
                dismissText,
                null
            )
        }

        AudioPlayerDialogState.Completed -> {
            // The second argument is true for users who are not subscribed.
            SessionCompletedDialog(
                sessionCount,
                !isSubscribed,
                { audioPlayerViewModel.setDialogState(AudioPlayerDialogState.None) },
                { onMessagePosted(it) }
            )
        }
    }

    // Counts down the controls' visibility once a second while they can hide
    LifecycleEffect(
        onStart = {
            timer?.cancel()
            timer?.purge()
            timer = fixedRateTimer("audioLaps", true, 0L, 1000L) {
                // The task runs on a daemon thread, first at once and then every 1000 ms. The
                // delegated states are read on each tick, so the latest values apply. Starting
                // from 3, three ticks bring the count to 0; the count is frozen while loading or
                // while the speed picker is open.
                if (!audioPlayerViewModel.isLoading() && !isPlaySpeedShown && controlVisibilityCountDown > 0) {
                    audioPlayerViewModel.setControlVisibilityCountDown(controlVisibilityCountDown - 1)
                }
            }
        },
        onDestroy = {
            timer?.cancel()
            timer?.purge()
        }
    )

    // Runs on the first composition and again on each change of speed, passing the collected value
    // back to setPlaybackSpeed.
    LaunchedEffect(playbackSpeed) {
        audioPlayerViewModel.setPlaybackSpeed(playbackSpeed)
    }

    // Only reaching 0 hides the controls; a reset to a positive count does not show them.
    LaunchedEffect(controlVisibilityCountDown) {
        if (controlVisibilityCountDown == 0) {
            audioPlayerViewModel.setControlsVisible(false)
        }
    }

    // Above the full-screen layer below that toggles the controls, so the header's links take their own taps.
    AnimatedVisibility(isInfoVisible, Modifier.zIndex(1f)) {
        SessionHeader(
            session,
            {},
            { audioPlayerViewModel.onAction(AudioPlayerAction.Download) },
            { FeedbackActivity.start(context, session) },
            {
                // The help action works in steps. While the info is Idle, a tap only starts
                // fetchGeneralInfo, and a later tap after Success opens supportUrl in an
                // ACTION_VIEW intent. Taps during either loading state are ignored, and an Error
                // shows its message.
                when (val generalInfo = audioPlayerViewModel.generalInfo.value) {
                    is UseCaseResult.Loading -> Unit
                    is UseCaseResult.Loading2 -> Unit
                    is UseCaseResult.Error -> showError(context, generalInfo.message)
                    is UseCaseResult.Idle -> audioPlayerViewModel.fetchGeneralInfo()
                    is UseCaseResult.Success -> {
                        val supportUrl = generalInfo.data.supportUrl
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(supportUrl)))
                    }
                }
            }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable {
                // The flag is read before it is toggled. Showing the controls restarts the
                // countdown, so they don't hide again on the next tick.
                val visible = controlsVisible
                audioPlayerViewModel.setControlsVisible(!visible)
                if (!visible) {
                    audioPlayerViewModel.resetControlsCountdown()
                }
            }
    ) {
        AnimatedVisibility(
            visible = audioPlayerViewModel.isLoading(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Shown while isLoading() is true. The controls below are hidden during that time,
            // even if controlsVisible is set.
            CircularProgressIndicator()
        }

        // Any exception from the release or the disconnect is logged and not rethrown, so a failed
        // close doesn't crash the screen.
        val onClose: () -> Unit = {
            try {
                audioPlayerViewModel.releaseMediaPlayerController()
                audioPlayerViewModel.disconnectController()
            } catch (e: Exception) {
                Log.e("AudioCoreController", "onClose event with exception", e)
            }
        }

        AnimatedVisibility(
            visible = controlsVisible && !audioPlayerViewModel.isLoading(),
            enter = fadeIn(animationSpec = tween(900)),
            exit = fadeOut(animationSpec = tween(900))
        ) {
            // The title and subtitle start as empty strings until their flows emit.
            val title by audioPlayerViewModel.title.collectAsState("")
            val subtitle by audioPlayerViewModel.subtitle.collectAsState("")
            val downloadState by audioPlayerViewModel.downloadState.collectAsState()
            val durationText by audioPlayerViewModel.durationText.collectAsState()

            // Series sessions prefer their localized series subtitle
            val sessionSubtitle = if (audioPlayerViewModel.isSeries()) {
                // An empty series subtitle falls back to the regular one.
                session.getLocalizedSeriesSubtitle(LocalContext.current).ifEmpty { subtitle }
            } else {
                subtitle
            }

            AudioPlayerControllers(
                title,
                sessionSubtitle,
                downloadState,
                isFavorite,
                playbackStatus,
                controlVisibilityCountDown,
                progress,
                isInfoVisible,
                playbackSpeed,
                durationText,
                showCloseButton,
                audioPlayerViewModel,
                {
                    // Each control restarts the visibility countdown before its action, so using
                    // the controls keeps them on screen.
                    audioPlayerViewModel.resetControlsCountdown()
                    audioPlayerViewModel.togglePlayback()
                },
                {
                    audioPlayerViewModel.resetControlsCountdown()
                    audioPlayerViewModel.toggleFavorite { }
                },
                {
                    audioPlayerViewModel.resetControlsCountdown()
                    onSettingsClick()
                },
                {
                    audioPlayerViewModel.resetControlsCountdown()
                    onSeekBackwardsClick()
                },
                {
                    audioPlayerViewModel.resetControlsCountdown()
                    onSeekForwardsClick()
                },
                {
                    audioPlayerViewModel.resetControlsCountdown()
                    onSkipIntro()
                },
                {
                    audioPlayerViewModel.resetControlsCountdown()
                    onPlay()
                },
                { isShown ->
                    Log.d("AudioCoreController", "isPlaySpeedShown: $isShown")
                    // While the speed picker is open, this flag stops the timer from counting
                    // down.
                    isPlaySpeedShown = isShown
                },
                onPlaySpeedChanged,
                { audioPlayerViewModel.resetControlsCountdown() }
            )
        }

        // The close button is drawn last in the Box, above the controls, and its showCloseButton
        // flag is also given to AudioPlayerControllers.
        CloseButton(showCloseButton, onClose)
    }
}
