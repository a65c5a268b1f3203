/*
 * Builds the video player's overlay: an end-of-session screen shown while the finished flag is
 * true, a loading spinner, and a fading control layer with play/pause, title, settings, share and
 * favorite icons and a seek slider. State comes from VideoPlayerViewModel flows collected as
 * Compose state, plus remembered holders for the timer, the interaction flag and the slider value.
 * Between lifecycle start and stop, a daemon Timer runs CountdownTask once a second to lower the
 * view model's countdown, and a LaunchedEffect hides the controls once it reaches zero. Tap
 * handlers generally call resetPlaybackSpeed after doing their own action.
 */
package com.briroria.tappingsolution.screens.media.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.a_2
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.screens.composables.LifecycleEventListener
import com.briroria.tappingsolution.screens.media.PlayerAction
import com.briroria.tappingsolution.screens.media.PlaybackStatus
import com.briroria.tappingsolution.screens.media.VideoPlayerViewModel
import com.briroria.tappingsolution.utils.KeepScreenOn
import com.briroria.tappingsolution.utils.noRippleClickable

import h0.g_2

import resources.AppDrawables
import resources.AppStrings

import theme.titleFontFamily
import theme.videoControlsGradient

import videoend.VideoEndScreen

import java.util.Timer

/**
 * onClose receives true from the back handler and false from the end screen's back button, so the
 * caller can tell the two exits apart.
 */
@Composable
fun VideoCoreController(
    selectedTap: QuickTap?,
    playerViewModel: VideoPlayerViewModel,
    isFavorite: Boolean,
    onSettingsClick: () -> Unit,
    onShareClick: () -> Unit,
    onFavoriteClick: (Boolean) -> Unit,
    onFeedbackClick: () -> Unit,
    onClose: (Boolean) -> Unit,
    onReplay: () -> Unit
) {
    // Keeps the Timer made by startControlTimer across recompositions so that stopControlTimer can
    // later cancel the same instance.
    val controlTimerHolder = remember { mutableStateOf<Timer?>(null) }
    // The slider writes this flag through onControlVisible, and CountdownTask skips decrementing
    // on every tick while it is true.
    val isUserInteracting = remember { mutableStateOf(false) }
    // Used as the controls-visible flag: it gates the control row, and ControlVisibilityToggle
    // reads it to decide what to set next.
    val controlsVisible = playerViewModel.getBackgroundMusicFlow().collectAsState()
    // The countdown lowered by one per timer tick; the LaunchedEffect below reacts when it equals
    // zero.
    val controlVisibilityCountDown = playerViewModel.getPlaybackSpeedIndexFlow().collectAsState()
    // Idle is the value until the flow first emits; only Playing makes isPlaying true, which picks
    // the pause icon.
    val playbackState by playerViewModel
        .getMediaControllerChanges()
        .collectAsState(PlaybackStatus.Idle)
    // Starts at 1f; the slider overwrites it through onSeekbarValueChange, and onSpeedChanged
    // passes it to setVolume.
    val sliderPosition = remember { mutableFloatStateOf(1f) }
    val pageIndex by playerViewModel.getPageIndexFlow().collectAsState(0)
    // The key-less remember runs once, so this holds pageIndex from the first composition (0 from
    // the collectAsState default until the flow emits) and ignores later page changes.
    val lastSeekPosition by remember { mutableLongStateOf(pageIndex.toLong()) }
    // True shows VideoEndScreen; it also feeds shouldAutoHideControls and the slider state.
    val isFinished by playerViewModel.getPlaybackSpeedFlow().collectAsState()
    val progressSeconds by playerViewModel.getProgressSecondsFlow().collectAsState()
    val isPlaying = playbackState == PlaybackStatus.Playing
    // Worked cases: with isFinished false the result is true whatever isSessionComplete returns;
    // with isFinished true it is true only when isSessionComplete returns false.
    val shouldHideControls by remember {
        derivedStateOf {
            shouldAutoHideControls(playerViewModel, isFinished)
        }
    }
    // The derived flag decides whether the screen is kept on.
    KeepScreenOn(shouldHideControls)
    // Ties the timer to onStart and onStop so countdown ticks do not run while the screen is
    // stopped.
    LifecycleEventListener(
        onStart = {
            startControlTimer(
                playerViewModel,
                isUserInteracting,
                controlVisibilityCountDown,
                controlTimerHolder
            )
        },
        onStop = { stopControlTimer(controlTimerHolder) }
    )

    // ── Hide the controls when the countdown hits zero ─────────────────────────
    LaunchedEffect(controlVisibilityCountDown.value) {
        // The effect restarts on every countdown change, but only zero acts: values 3, 2 and 1 do
        // nothing, while 0 calls setControlUIShow(false).
        if (controlVisibilityCountDown.value == 0) {
            playerViewModel.setControlUIShow(false)
        }
    }

    // Visibility follows only isFinished; replay, back and feedback actions are forwarded to the
    // caller through buildControlsContent.
    AnimatedVisibility(visible = isFinished) {
        buildControlsContent(
            onReplay = onReplay,
            playerViewModel = playerViewModel,
            onClose = onClose,
            onFeedbackClick = onFeedbackClick
        )
    }

    // A tap anywhere in the full-size box runs ControlVisibilityToggle, which sets visibility to
    // the negation of controlsVisible and calls resetPlaybackSpeed only when showing.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable(ControlVisibilityToggle(playerViewModel, controlsVisible)),
        contentAlignment = Alignment.o()
    ) {
        // The spinner shows while isPlaybackActive returns true; the control row below requires it
        // to be false, so for any one result at most one of them is visible.
        AnimatedVisibility(
            visible = playerViewModel.isPlaybackActive(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CircularProgressIndicator()
        }

        // Controls fade in and out over 900 ms, slower than the spinner's default fades.
        AnimatedVisibility(
            visible = controlsVisible.value && !playerViewModel.isPlaybackActive(),
            enter = fadeIn(tween(900)),
            exit = fadeOut(tween(900))
        ) {
            buildPlaybackRow(
                playerViewModel = playerViewModel,
                isPlaying = isPlaying,
                selectedTap = selectedTap,
                onSettingsClick = onSettingsClick,
                onShareClick = onShareClick,
                isFavorite = isFavorite,
                onFavoriteClick = onFavoriteClick,
                lastSeekPosition = lastSeekPosition,
                controlVisibilityCountDown = controlVisibilityCountDown.value,
                isFinished = isFinished,
                sliderPosition = sliderPosition,
                progressSeconds = progressSeconds,
                isUserInteracting = isUserInteracting
            )
        }

        // A back press always closes with true, unlike the end screen's back action.
        VideoBackHandler { onClose(true) }
    }
}

/**
 * Receives plain values plus two mutable holders, so the slider can write the slider position and
 * the interaction flag back into VideoCoreController's state.
 */
@Composable
private fun AnimatedVisibilityScope.buildPlaybackRow(
    playerViewModel: VideoPlayerViewModel,
    isPlaying: Boolean,
    selectedTap: QuickTap?,
    onSettingsClick: () -> Unit,
    onShareClick: () -> Unit,
    isFavorite: Boolean,
    onFavoriteClick: (Boolean) -> Unit,
    lastSeekPosition: Long,
    controlVisibilityCountDown: Int,
    isFinished: Boolean,
    sliderPosition: MutableFloatState,
    progressSeconds: Int,
    isUserInteracting: MutableState<Boolean>
) {
    Box(
        modifier = WindowInsetsPadding_androidKt.e(
            WindowInsetsPadding_androidKt.a(
                Modifier
                    .fillMaxSize()
                    .background(videoControlsGradient)
            )
        ),
        contentAlignment = Alignment.e()
    ) {
        // ── PLAY / PAUSE BUTTON ─────────────────────────────────────────
        Box(
            modifier = a_2.a(Modifier.size(80.dp), 0.75f)
                .background(Color.h(), g_2.f())
                .clip(g_2.f())
                .clickable { onPlayPauseClick(playerViewModel) },
            contentAlignment = Alignment.e()
        ) {
            // The drawable follows isPlaying: pause while playing, play otherwise.
            Icon(
                painter = painterResource(
                    if (isPlaying) AppDrawables.ic_pause else AppDrawables.ic_play
                ),
                contentDescription = "play/pause button",
                modifier = Modifier.size(40.dp),
                tint = Color.g()
            )
        }

        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 42.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.b()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.g()
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.g(),
                verticalAlignment = Alignment.a()
            ) {
                // A null selectedTap or null title shows empty text; weight(1f) gives the title
                // the width left beside the 55 dp icon column.
                Text(
                    text = selectedTap?.title.orEmpty(),
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .wrapContentHeight()
                        .weight(1f),
                    color = Color.h(),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.g(),
                    fontFamily = titleFontFamily,
                    lineHeight = 26.sp
                )

                // ── SETTINGS + SHARE + FAVORITE ──────────────────────────────────
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(55.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.g()
                ) {
                    Icon(
                        painter = painterResource(AppDrawables.ic_settings),
                        contentDescription = "Settings icon",
                        modifier = Modifier
                            .size(40.dp)
                            .clip(g_2.f())
                            .clickable { onSettingsTap(onSettingsClick, playerViewModel) }
                            .padding(8.dp),
                        tint = Color.h()
                    )
                    Icon(
                        painter = painterResource(AppDrawables.ic_share),
                        contentDescription = stringResource(AppStrings.share),
                        modifier = Modifier
                            .size(40.dp)
                            .clip(g_2.f())
                            .clickable { onShareTap(onShareClick, playerViewModel) }
                            .padding(8.dp),
                        tint = Color.h()
                    )
                    Icon(
                        painter = painterResource(
                            if (isFavorite) AppDrawables.ic_favorite_filled else AppDrawables.ic_favorite_outline
                        ),
                        contentDescription = stringResource(AppStrings.favorite),
                        modifier = Modifier
                            .size(40.dp)
                            .clip(g_2.f())
                            .clickable {
                                // Passes the current isFavorite; onFavoriteTap reports the
                                // inverted value only after a successful toggle.
                                onFavoriteTap(selectedTap, playerViewModel, isFavorite, onFavoriteClick)
                            }
                            .padding(8.dp),
                        tint = Color.g()
                    )
                }
            }

            // onSeek integer-divides the position by 1000 (for example 65432 becomes 65) before
            // updating the player, then resumes playback; onReset pauses before
            // resetPlaybackSpeed.
            VideoSeekSlider(
                playerViewModel = playerViewModel,
                sliderState = VideoSliderState(
                    lastSeekPosition,
                    controlVisibilityCountDown,
                    isFinished,
                    sliderPosition.floatValue
                ),
                onSpeedChanged = {
                    playerViewModel.setVolume(sliderPosition.floatValue)
                    playerViewModel.resetPlaybackSpeed()
                },
                onReset = {
                    playerViewModel.pauseMediaController()
                    playerViewModel.resetPlaybackSpeed()
                },
                onSeek = { position: Long ->
                    playerViewModel.updatePositionMediaPlayer((position / 1000).toInt())
                    playerViewModel.playMediaController()
                },
                progressSeconds = progressSeconds,
                onSeekbarValueChange = { value: Float -> sliderPosition.floatValue = value },
                onControlVisible = { interacting: Boolean -> isUserInteracting.value = interacting }
            )
        }
    }
}

/**
 * resetPlaybackSpeed runs before the PlayPause action is dispatched.
 */
private fun onPlayPauseClick(playerViewModel: VideoPlayerViewModel) {
    playerViewModel.resetPlaybackSpeed()
    playerViewModel.handleAction(PlayerAction.PlayPause)
}

/**
 * The caller's callback runs first, then resetPlaybackSpeed.
 */
private fun onSettingsTap(onSettingsClick: () -> Unit, playerViewModel: VideoPlayerViewModel) {
    onSettingsClick()
    playerViewModel.resetPlaybackSpeed()
}

/**
 * Same order as the settings tap: caller callback first, then resetPlaybackSpeed.
 */
private fun onShareTap(
    onShareClick: () -> Unit,
    playerViewModel: VideoPlayerViewModel
) {
    onShareClick()
    playerViewModel.resetPlaybackSpeed()
}

private fun onFavoriteTap(
    selectedTap: QuickTap?,
    playerViewModel: VideoPlayerViewModel,
    isFavorite: Boolean,
    onFavoriteClick: (Boolean) -> Unit
) {
    // With a null selectedTap nothing is toggled, yet resetPlaybackSpeed still runs; on success,
    // isFavorite true is reported as false, and a failed call leaves the caller's state as it was.
    selectedTap?.let {
        playerViewModel.toggleQuickTapFavorite(it, isFavorite) { success ->
            if (success) onFavoriteClick(!isFavorite)
        }
    }
    playerViewModel.resetPlaybackSpeed()
}

/**
 * Back dispatches CloseSettings before onClose(false); the favorite callback is an empty lambda,
 * so tapping favorite on the end screen has no effect here.
 */
@Composable
private fun AnimatedVisibilityScope.buildControlsContent(
    onReplay: () -> Unit,
    playerViewModel: VideoPlayerViewModel,
    onClose: (Boolean) -> Unit,
    onFeedbackClick: () -> Unit
) {
    VideoEndScreen(
        onReplayClick = { onReplay() },
        onBackClick = {
            playerViewModel.handleAction(PlayerAction.CloseSettings)
            onClose(false)
        },
        onFeedbackClick = onFeedbackClick,
        onFavoriteClick = {}
    )
}

// ── Utility ───────────────────────────────────────────────────────────────────
private fun startControlTimer(
    playerViewModel: VideoPlayerViewModel,
    isUserInteracting: MutableState<Boolean>,
    countdown: State<Int>,
    timerHolder: MutableState<Timer?>
) {
    // The second argument makes the timer thread a daemon, so it does not keep the process from
    // exiting.
    val timer = Timer("videoLaps", true)

    val task = CountdownTask(playerViewModel, isUserInteracting, countdown)

    // The first run has no delay, then runs repeat every 1000 ms at a fixed rate; Timer fires late
    // runs in quick succession to keep to that one-second schedule.
    timer.scheduleAtFixedRate(task, 0L, 1000L)
    // Stored so that onStop can reach this same timer.
    timerHolder.value = timer
}

private fun stopControlTimer(timerHolder: MutableState<Timer?>) {
    // cancel stops future runs and purge drops cancelled tasks from the queue; if onStop comes
    // before any onStart the holder is null and both safe calls are skipped.
    timerHolder.value?.cancel()
    timerHolder.value?.purge()
}

/**
 * False only when the finished flag is true and isSessionComplete also returns true; every other
 * combination gives true.
 */
private fun shouldAutoHideControls(
    playerViewModel: VideoPlayerViewModel,
    isFinished: Boolean
): Boolean = !isFinished || !playerViewModel.isSessionComplete()
