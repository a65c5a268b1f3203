/*
 * Renders a compact playback bar with three parts: a tap target that toggles play and pause, a
 * seek slider, and an elapsed/total time label pinned to the top-end corner. The seconds-based
 * MiniPlayerControls is the core layout. The millisecond overload converts its inputs to whole
 * seconds and adapts its callbacks onto the core. Both time values feed the slider, as a fraction,
 * and the time label, as formatted clocks. During a drag the slider reports the position in
 * seconds, and when the drag ends it reports the final fraction.
 */
@file:JvmName("MiniPlayerKt")

package com.briroria.tappingsolution.screens.miniplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.utils.AppUtils
import app.theme.AppColors
import app.theme.AppTypography
import theme.appSurface

/**
 * Core layout taking times in whole seconds. Each callback defaults to a no-op, so callers wire
 * only what they need.
 */
@Composable
fun MiniPlayerControls(
    isMediaPlaying: Boolean,
    isMiniPlayerVisible: Boolean,
    elapsedSeconds: Long,
    durationSeconds: Long,
    playerState: MiniPlayerStyle,
    progressFraction: Float,
    modifier: Modifier = Modifier,
    onProgressSeek: (Float) -> Unit = {},
    onPlayPauseClick: () -> Unit = {},
    onPlayPauseLongPress: (Float) -> Unit = {},
    onNextClick: () -> Unit = {},
    onPreviousClick: () -> Unit = {}
) {
    // The outer Box lets the time label overlay the row instead of taking space in it.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.appSurface,
        color = AppColors.Zinc950,
        tonalElevation = 2.dp
    ) {
        Box(Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button has a fixed 44dp size, and the slider fills whatever width remains in
                // the row.
                playPauseButton(
                    isMediaPlaying = isMediaPlaying,
                    isMiniPlayerVisible = isMiniPlayerVisible,
                    onPlayPauseClick = onPlayPauseClick,
                    onNextClick = onNextClick,
                    onPreviousClick = onPreviousClick
                )
                // Both seek callbacks are passed straight through: onProgressSeek fires on every
                // drag step and onPlayPauseLongPress fires once when the drag ends.
                progressSlider(
                    elapsedSeconds = elapsedSeconds,
                    durationSeconds = durationSeconds,
                    playerState = playerState,
                    progressFraction = progressFraction,
                    onProgressSeek = onProgressSeek,
                    onPlayPauseLongPress = onPlayPauseLongPress
                )
            }

            // The label is drawn after the row, so it sits on top of it; the 2dp top padding keeps
            // it above the slider's 24dp track area.
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .padding(top = 2.dp, end = 12.dp)
            ) {
                timeDisplay(
                    elapsedSeconds = elapsedSeconds,
                    durationSeconds = durationSeconds
                )
            }
        }
    }
}

/**
 * The controls under the names the dashboard's daily inspiration card passes: times in
 * milliseconds, seeks as a fraction (onProgressChange) or a position (onSeekTo). The locked
 * content's play tap also opens the upgrade sheet (onExpandClick); the kit controls have no share
 * button, so onShareClick is not reached from them (the card's header has its own).
 */
@Composable
@JvmName("MiniPlayerControlsMs")
fun MiniPlayerControls(
    isPlaying: Boolean,
    isContentLocked: Boolean,
    positionMillis: Long,
    totalDurationMillis: Long,
    playerUiState: MiniPlayerStyle,
    progress: Float,
    modifier: Modifier = Modifier,
    onProgressChange: (Float) -> Unit,
    onTogglePlayback: () -> Unit,
    onSeekTo: (Long) -> Unit,
    onExpandClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onShareClick: () -> Unit
) {
    // Integer division truncates, so 125_400 ms becomes 125 s, and anything under 1000 ms becomes
    // 0.
    val durationSeconds = totalDurationMillis / 1000
    // The slider reports newValue * durationSeconds, so dividing by durationSeconds restores the
    // fraction. With 125 s and a drag to 0.5, the slider reports 62.5 and onProgressChange gets
    // 0.5. The > 0 guard avoids dividing by zero for sub-second or empty media. On release the
    // fraction is scaled by the exact milliseconds: 0.5 * 125_400 gives onSeekTo(62_700).
    // onPreviousClick keeps its no-op default.
    MiniPlayerControls(
        isMediaPlaying = isPlaying,
        isMiniPlayerVisible = isContentLocked,
        elapsedSeconds = positionMillis / 1000,
        durationSeconds = durationSeconds,
        playerState = playerUiState,
        progressFraction = progress,
        modifier = modifier,
        onProgressSeek = { if (durationSeconds > 0) onProgressChange(it / durationSeconds) },
        onPlayPauseClick = onTogglePlayback,
        onPlayPauseLongPress = { onSeekTo((it * totalDurationMillis).toLong()) },
        onNextClick = onExpandClick
    )
}

/**
 * A single tap triggers two callbacks: first onNextClick or onPreviousClick, depending on
 * isMiniPlayerVisible, then onPlayPauseClick in every case.
 */
@Composable
fun playPauseButton(
    isMediaPlaying: Boolean,
    isMiniPlayerVisible: Boolean,
    onPlayPauseClick: () -> Unit,
    onNextClick: () -> Unit,
    onPreviousClick: () -> Unit
) {
    // The icon resource is recomputed only when the playing flag flips.
    val iconRes = remember(isMediaPlaying) {
        if (isMediaPlaying) R.drawable.ic_pause else R.drawable.ic_play
    }
    // The spoken label follows the action the tap will perform, matching the icon.
    val playPauseContentDesc = stringResource(if (isMediaPlaying) R.string.pause else R.string.play)
    Box(
        Modifier
            .size(44.dp)
            .composed {
                // This interaction source is remembered inside composed, so each use of the
                // modifier keeps its own instance across recompositions. Passing a null indication
                // removes the press ripple.
                val interactionSource = remember { MutableInteractionSource() }
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        if (isMiniPlayerVisible) onNextClick() else onPreviousClick()
                        onPlayPauseClick()
                    }
                )
            }
            .semantics {
                // The Box carries the button role and label, so the Icon below passes a null
                // contentDescription to avoid being announced twice.
                role = Role.Button
                contentDescription = playPauseContentDesc
            },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(width = 18.dp, height = 20.dp),
            tint = Color.White
        )
    }
}

/**
 * The slider uses its default 0..1 range, so every value it holds or reports is a fraction of the
 * duration.
 */
@Composable
fun progressSlider(
    elapsedSeconds: Long,
    durationSeconds: Long,
    playerState: MiniPlayerStyle,
    progressFraction: Float,
    onProgressSeek: (Float) -> Unit,
    onPlayPauseLongPress: (Float) -> Unit
) {
    // The playback position as a fraction; for example, 30 s of 120 s gives 0.25. A zero duration
    // shows 0 instead of dividing by zero.
    val normalizedTarget = if (durationSeconds > 0L) {
        elapsedSeconds.toFloat() / durationSeconds
    } else {
        0f
    }

    // Progress shown on the slider, derived from the player state
    val displayedProgress = remember(playerState, normalizedTarget, progressFraction) {
        // While isSeeking is set, the caller's progressFraction is shown instead of the playback
        // position, so the thumb follows the drag rather than the player. The remember keys
        // rebuild this state whenever any input changes.
        derivedStateOf {
            if (playerState.isSeeking) progressFraction else normalizedTarget
        }
    }

    // Both times are formatted here for the accessibility label; the on-screen label in
    // timeDisplay formats them separately.
    val sliderContentDesc = stringResource(
        R.string.content_desc_progress_slider,
        AppUtils.formatElapsedClock(elapsedSeconds),
        AppUtils.formatElapsedClock(durationSeconds)
    )
    // Holds the last value seen during a drag, so that onValueChangeFinished, which gets no
    // argument, can report where the drag ended. It starts at 0f.
    var sliderValue by remember {
        mutableFloatStateOf(0f)
    }

    // The custom track draws only a white bar as wide as the current fraction, so the unplayed
    // portion shows nothing beyond the background. The thumb is an 8dp white circle. The two
    // padding calls add up to 8dp at the start and 13dp at the end.
    Slider(
        value = displayedProgress.value,
        onValueChange = { newValue ->
            sliderValue = newValue
            onProgressSeek(newValue * durationSeconds)
        },
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .padding(end = 5.dp)
            .fillMaxWidth()
            .height(24.dp)
            .semantics {
                contentDescription = sliderContentDesc
            },
        onValueChangeFinished = { onPlayPauseLongPress(sliderValue) },
        colors = SliderDefaults.colors(
            thumbColor = AppColors.White,
            activeTrackColor = AppColors.White,
            inactiveTrackColor = AppColors.SliderInactiveTrack,
        ),
        thumb = {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(Color.White, CircleShape)
            )
        },
        track = {
            Box(
                modifier = Modifier
                    .fillMaxWidth(displayedProgress.value)
                    .height(2.dp)
                    .background(AppColors.White)
            )
        }
    )
}

@Composable
fun timeDisplay(
    elapsedSeconds: Long,
    durationSeconds: Long
) {
    // Each clock string is recomputed only when its own seconds value changes.
    val elapsed = remember(elapsedSeconds) {
        AppUtils.formatElapsedClock(elapsedSeconds)
    }
    val total = remember(durationSeconds) {
        AppUtils.formatElapsedClock(durationSeconds)
    }
    // The visible text comes from a format string with the elapsed time first and the total
    // second.
    val timeText = stringResource(R.string.player_time_display_format, elapsed, total)
    // Reuses the slider's accessibility string, so screen readers announce the same wording for
    // the label and the slider.
    val trackDurationContentDesc =
        stringResource(
            R.string.content_desc_progress_slider,
            elapsed,
            total
        )
    // The alpha of 0.65 dims the label on top of its text colour.
    Text(
        text = timeText,
        modifier = Modifier
            .alpha(0.65f)
            .semantics { contentDescription = trackDurationContentDesc },
        color = AppColors.TimeDisplayText,
        fontSize = 11.sp,
        fontWeight = FontWeight.W300,
        fontFamily = AppTypography.primaryFontFamily
    )
}
