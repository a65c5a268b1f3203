/*
 * Builds the full-screen audio player: a header, a row of transport buttons, a playback slider and
 * a bottom section picked by the view model's bottom player state. AudioPlayerControllers reads
 * several flows from AudioPlayerViewModel and passes plain values and callbacks down to
 * AudioPlayerControls and the other section composables. Remembered local state drives two timed
 * tooltips. The settings icon's window x position, reported back by AudioPlayerControls, is used
 * to place both tooltips. Dragging the slider pauses playback and starts seeking; on release the
 * position is divided by 1000, sought to, and playback resumes.
 */
package com.briroria.tappingsolution.screens.media.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.media.AudioPlayerViewModel
import com.briroria.tappingsolution.screens.media.BottomPlayerState
import com.briroria.tappingsolution.screens.media.PlaybackStatus
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import app.download.DownloadState
import kotlinx.coroutines.delay

/**
 * Most parameters are forwarded unchanged to child composables. playingState only chooses the play
 * or pause icon, while whether settings is enabled comes from the view model's isPlaying flow.
 */
@Composable
fun AudioPlayerControllers(
    title: String,
    subtitle: String,
    downloadState: DownloadState,
    isFavorite: Boolean,
    playingState: PlaybackStatus,
    progress: Int,
    duration: Int,
    isSliderEnabled: Boolean,
    sliderValue: Float,
    imageUrl: String,
    isDarkBackground: Boolean,
    model: AudioPlayerViewModel?,
    onDownload: () -> Unit,
    onFavorite: () -> Unit,
    onSettingsClick: () -> Unit,
    onSeekBackwardsClick: () -> Unit,
    onSeekForwardsClick: () -> Unit,
    onSkipIntro: () -> Unit,
    onPlay: () -> Unit,
    isPlaySpeedShown: (Boolean) -> Unit,
    playbackSpeedChanged: (Float) -> Unit,
    onClickSpeed: () -> Unit,
) {
    // With a null model it logs and returns before reading any state, so nothing is drawn for that
    // composition.
    val audioPlayerViewModel = model ?: run {
        LogInstrumentation.d("AudioPlayerControllers", "AudioPlayerControllers: audioPlayerViewModel is null")
        return
    }
    // Chooses which bottom section is shown in the when block at the end.
    val bottomPlayerState by audioPlayerViewModel.bottomPlayerState.collectAsState()

    // The initial value 0 is what currentPosition gets if the flow has not emitted by first
    // composition.
    val playbackPosition by audioPlayerViewModel.playbackPosition.collectAsState(0)
    // Only the position at first composition is kept
    val currentPosition by remember { mutableLongStateOf(playbackPosition.toLong()) }

    // Decides whether the play-speed hint block below is composed at all.
    val session by audioPlayerViewModel.currentSession.collectAsState()

    Box(
        modifier = Modifier.fillMaxSize().navigationBarsPadding().statusBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 42.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Row {
                AudioPlayerHeader(title, subtitle, downloadState, isDarkBackground, onDownload)
            }
            // A zero-height spacer with weight 1 takes up the leftover column height, pushing the
            // header to the top and the controls to the bottom.
            Spacer(modifier = Modifier.height(0.dp).weight(1f))

            // Flipped by a settings tap while not playing, and reset to false after 10 seconds by
            // the effect below.
            var showCustomizeTooltip by remember { mutableStateOf(false) }

            // True while the play-speed hint is up. It is passed to PlaySpeedTooltip and can be
            // cleared early by a settings tap.
            var dismissTooltip by remember { mutableStateOf(false) }

            val isPlaying by audioPlayerViewModel.isPlaying.collectAsState(false)

            // Keyed on the flag, so each change cancels the running effect. Showing it at t=0
            // hides it at t=10s, but a second tap at t=4s hides it at once and the pending delay
            // is dropped.
            LaunchedEffect(showCustomizeTooltip) {
                if (showCustomizeTooltip) {
                    delay(10_000)
                    showCustomizeTooltip = false
                }
            }

            // Stays 0 until the settings icon is first laid out, then follows its window x on
            // every layout pass.
            var settingsIconX by remember { mutableFloatStateOf(0f) }

            CustomizeTooltip(showCustomizeTooltip, settingsIconX)

            if (session.isNoAvatarSession()) {
                // Remembered, so shouldShowPlaySpeedHint is read once each time this branch enters
                // composition. The effect key then never changes, so the sequence below runs at
                // most once per entry.
                val checkNoAvatar by remember { mutableStateOf(audioPlayerViewModel.shouldShowPlaySpeedHint()) }

                // Timeline: at 2s the hint is reported shown, marked up and the view model flag
                // cleared; at 12s it is hidden and reported hidden. If the session stops being a
                // no-avatar session, the branch leaves composition and the effect is cancelled
                // mid-delay.
                LaunchedEffect(checkNoAvatar) {
                    if (checkNoAvatar) {
                        delay(2000)
                        isPlaySpeedShown(true)
                        dismissTooltip = true
                        audioPlayerViewModel.setShouldShowPlaySpeedHint(false)
                        delay(10_000)
                        dismissTooltip = false
                        isPlaySpeedShown(false)
                    }
                }

                PlaySpeedTooltip(dismissTooltip, settingsIconX, PlaySpeedTooltipDefaults.position)
            }

            Row(
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // The settings icon reports its x position through onPlaybackSpeedChanged, and
                // that value positions both tooltips.
                AudioPlayerControls(
                    onPlaybackSpeedChanged = { settingsIconX = it },
                    onSettingsClick = {
                        if (isPlaying) {
                            // While playing, a tap first closes an open play-speed hint and tells
                            // the caller, then opens settings. While not playing, the tap only
                            // toggles the customize tooltip.
                            if (dismissTooltip) {
                                dismissTooltip = false
                                isPlaySpeedShown(false)
                            }
                            onSettingsClick()
                        } else {
                            showCustomizeTooltip = !showCustomizeTooltip
                        }
                    },
                    onSeekBackwardsClick = onSeekBackwardsClick,
                    onSeekForwardsClick = onSeekForwardsClick,
                    isFavorite = isFavorite,
                    onPlay = onPlay,
                    playingState = playingState,
                    isSettingsEnabled = isPlaying,
                    onFavoriteClick = onFavorite,
                    isDarkBackground = isDarkBackground
                )
            }

            // Arguments are positional, so their order must match PlaybackSlider's parameter list.
            PlaybackSlider(
                PlaybackProgressState(currentPosition, progress, isSliderEnabled, sliderValue),
                duration,
                playbackSpeedChanged,
                isPlaySpeedShown,
                { onClickSpeed() },
                {
                    // Pausing before startSeeking keeps playback from moving the position while
                    // the user drags.
                    audioPlayerViewModel.pauseMediaController()
                    audioPlayerViewModel.startSeeking()
                },
                { position: Long ->
                    audioPlayerViewModel.seekTo((position / 1000L).toInt())
                    // Playback resumes only after the seek has been requested. For example, a
                    // release at 65,400 becomes 65 after integer division.
                    audioPlayerViewModel.playMediaController()
                },
                isDarkBackground,
                audioPlayerViewModel
            )

            // Collected on every composition but only used in the Normal case.
            val isSkipIntroVisible by audioPlayerViewModel.isSkipIntroVisible.collectAsState()

            // Hidden draws nothing, leaving the column to end at the slider.
            when (bottomPlayerState) {
                BottomPlayerState.Normal -> {
                    SkipIntroSection(isSkipIntroVisible, isDarkBackground, onSkipIntro, {})
                }

                BottomPlayerState.Audiobook -> {
                    AudiobookSection(imageUrl)
                }

                BottomPlayerState.Hidden -> {}
            }
        }
    }
}

@Composable
fun AudioPlayerControls(
    onPlaybackSpeedChanged: (Float) -> Unit = {},
    onSettingsClick: () -> Unit,
    onSeekBackwardsClick: () -> Unit,
    onSeekForwardsClick: () -> Unit,
    isFavorite: Boolean,
    onPlay: () -> Unit,
    playingState: PlaybackStatus,
    isSettingsEnabled: Boolean,
    onFavoriteClick: () -> Unit,
    isDarkBackground: Boolean,
) {
    // White on dark artwork; otherwise the theme's onSurface color. Every icon except a filled
    // favorite uses this tint.
    val tintColor = if (isDarkBackground) Color.White else MaterialTheme.colors.onSurface

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click always reaches onSettingsClick. isSettingsEnabled only dims the icon, and the
        // caller decides what a tap does.
        IconButton(
            onClick = { onSettingsClick() },
            modifier = Modifier.size(40.dp).clip(CircleShape)
        ) {
            // onGloballyPositioned fires after each layout, so the reported x tracks moves such as
            // rotation or resizing.
            Icon(
                painter = painterResource(id = R.drawable.ic_settings),
                contentDescription = "Settings icon",
                modifier = Modifier
                    .size(24.dp)
                    .alpha(
                        alpha = if (isSettingsEnabled) 1f else 0.35f,
                    )
                    .onGloballyPositioned { coordinates ->
                        onPlaybackSpeedChanged(coordinates.positionInWindow().x)
                    },
                tint = tintColor
            )
        }
        IconButton(
            onClick = { onSeekBackwardsClick() },
            modifier = Modifier.size(40.dp).clip(CircleShape)
        ) {
            // The seek-forward drawable is mirrored horizontally to point backwards.
            Icon(
                painter = painterResource(id = R.drawable.ic_seek_forward),
                contentDescription = "Seek backwards icon",
                modifier = Modifier.size(24.dp).scale(scaleX = -1f, scaleY = 1f),
                tint = tintColor
            )
        }
        // Only Playing shows the pause icon; every other status shows play.
        val isPlaying = playingState == PlaybackStatus.Playing
        // A 72dp clickable box instead of an IconButton makes the play target larger than the 40dp
        // side buttons.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .clickable { onPlay() }
        ) {
            Icon(
                painter = painterResource(id = if (!isPlaying) R.drawable.ic_play else R.drawable.ic_pause),
                contentDescription = stringResource(id = if (isPlaying) R.string.pause else R.string.play),
                modifier = Modifier.size(40.dp).align(Alignment.Center),
                tint = tintColor
            )
        }
        // Same drawable as the backward button but not mirrored, so it points forward.
        IconButton(
            onClick = { onSeekForwardsClick() },
            modifier = Modifier.size(40.dp).clip(CircleShape).align(Alignment.CenterVertically)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_seek_forward),
                contentDescription = "Share icon",
                modifier = Modifier.size(24.dp),
                tint = tintColor
            )
        }
        // A favorite is shown with the filled drawable and a red tint, overriding the
        // background-based tint.
        IconButton(
            onClick = { onFavoriteClick() },
            modifier = Modifier.size(40.dp).clip(CircleShape).align(Alignment.CenterVertically)
        ) {
            Icon(
                painter = painterResource(id = if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite),
                contentDescription = "Favorite icon",
                modifier = Modifier.size(24.dp),
                tint = if (isFavorite) Color.Red else tintColor
            )
        }
    }
}
