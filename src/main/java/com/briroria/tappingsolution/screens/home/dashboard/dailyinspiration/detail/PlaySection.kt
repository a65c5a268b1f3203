/*
 * Displays the selected Daily Inspiration's author, length and title above a mini player, and
 * hands that inspiration to a MiniPlayerViewModel. PlaySection collects the selection from
 * DailyInspirationViewModel, loads it into the player each time it changes, and passes it with
 * author navigation down to PlaySectionContent. PlaySectionContent lays out the header and title,
 * then collects the player's flows itself and feeds them to MiniPlayerControls and UpgradeDialog.
 * The player's expanded flag is shared state: starting a seek sets it, every dialog dismissal
 * clears it, and it decides whether the upgrade dialogs are composed.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.rememberAsyncImagePainter

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.author.Author
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerControls
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel
import com.briroria.tappingsolution.utils.formatDuration
import com.briroria.tappingsolution.utils.navigateToAuthor

import dialogs.UpgradeDialog

import theme.AppColors
import theme.app_font_semibold
import theme.borderColor
import theme.contentText

/**
 * Shows the selected Daily Inspiration with its author, title and mini player controls, and loads
 * it into the mini player whenever the selection changes.
 */
@Composable
fun PlaySection(
    viewModel: DailyInspirationViewModel, // Core viewmodel for selected inspiration state
    startPlaying: Boolean = false, // Whether the mini player starts playing the loaded inspiration
    miniPlayerViewModel: MiniPlayerViewModel = hiltViewModel()
) {
    // Collected as Compose state, so each new selection emitted by the flow recomposes this
    // function and restarts the effect below.
    val selectedInspiration by viewModel.selectedInspirationFlow.collectAsState()
    val context = LocalContext.current

    // The effect is keyed only on the selection, so it reruns when the selected inspiration
    // changes but not when startPlaying alone changes; the screen source is set after each load.
    LaunchedEffect(selectedInspiration) {
        miniPlayerViewModel.loadInspiration(selectedInspiration, startPlaying)
        miniPlayerViewModel.setScreenSource("Daily Inspiration Detail Screen")
    }

    // These three values go to PlaySectionContent as isPlaying, currentIndex and isExpanded in
    // that order, so expandedFlow feeds isPlaying and freeTrialEligibleFlow feeds isExpanded.
    val isPlaying by miniPlayerViewModel.expandedFlow.collectAsState()
    val appSessions by miniPlayerViewModel.appSessionsFlow.collectAsState()
    val showUpgradeForAppSessions by miniPlayerViewModel.freeTrialEligibleFlow.collectAsState()

    // Author taps go through navigateToAuthor with the composition's Android context, and
    // dismissing the upgrade dialog clears the player's expanded flag.
    PlaySectionContent(
        inspiration = selectedInspiration,
        isPlaying = isPlaying,
        currentIndex = appSessions,
        isExpanded = showUpgradeForAppSessions,
        onAuthorClick = { author ->
            navigateToAuthor(context, author)
        },
        onDismissUpgradeDialog = { miniPlayerViewModel.setExpanded(false) }
    )
}

/**
 * Every text falls back to an empty string when the inspiration or its author is null, while
 * player state is read from miniPlayerViewModel, which defaults to the Hilt-provided instance.
 */
@Composable
fun PlaySectionContent(
    inspiration: DailyInspiration?,
    isPlaying: Boolean,
    currentIndex: Int,
    isExpanded: Boolean,
    onAuthorClick: (Author) -> Unit,
    onDismissUpgradeDialog: () -> Unit,
    miniPlayerViewModel: MiniPlayerViewModel = hiltViewModel()
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 25.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Coil loads the author image asynchronously; clip comes before border and clickable,
            // so the crop, the outline and the touch ripple all follow the circle, and a tap does
            // nothing when there is no author.
            Image(
                painter = rememberAsyncImagePainter(inspiration?.author?.authorImage),
                contentDescription = stringResource(
                    R.string.author_image_description,
                    inspiration?.author?.authorName ?: ""
                ),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .border(1.dp, borderColor, CircleShape)
                    .clickable { inspiration?.author?.let(onAuthorClick) }
            )
            Spacer(Modifier.size(12.dp))
            // The name and length column is a second tap target for the same author callback,
            // likewise skipped when no author is present.
            Column(
                modifier = Modifier.clickable {
                    inspiration?.author?.let(onAuthorClick)
                }
            ) {
                Text(
                    text = inspiration?.author?.authorName ?: "",
                    color = AppColors.primaryText,
                    fontSize = 16.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = app_font_semibold,
                    lineHeight = 19.sp
                )
                // formatDuration receives audioLength even when the inspiration is null, and its
                // result fills the audio_length_format string resource.
                Text(
                    text = stringResource(
                        R.string.audio_length_format,
                        formatDuration(inspiration?.audioLength)
                    ),
                    color = MaterialTheme.colors.contentText,
                    fontSize = 16.sp,
                    fontFamily = app_font_semibold,
                    lineHeight = 19.sp
                )
            }
        }

        Spacer(modifier = Modifier.height(35.dp))

        // The 35dp padding adds to the column's 25dp, narrowing the centered title so long titles
        // wrap sooner.
        Text(
            modifier = Modifier.padding(horizontal = 35.dp),
            text = inspiration?.title ?: "",
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.contentText,
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.title_font))
        )

        Spacer(modifier = Modifier.height(35.dp))

        // Each player flow is collected separately and passed to the controls by name; isBuffering
        // reads isPlayingFlow, isMuted reads contentLockedFlow and playerState reads
        // playerUiStateFlow.
        val playerVisible by miniPlayerViewModel.expandedFlow.collectAsState()
        val currentIndexState by miniPlayerViewModel.appSessionsFlow.collectAsState()
        val showUpgradeState by miniPlayerViewModel.freeTrialEligibleFlow.collectAsState()
        val durationState by miniPlayerViewModel.durationMsFlow.collectAsState()
        val progressState by miniPlayerViewModel.progressFlow.collectAsState()
        val isBufferingState by miniPlayerViewModel.isPlayingFlow.collectAsState()
        val isMutedState by miniPlayerViewModel.contentLockedFlow.collectAsState()
        val playbackPositionState by miniPlayerViewModel.positionMsFlow.collectAsState()
        val playerStateExpanded by miniPlayerViewModel.playerUiStateFlow.collectAsState()

        // Composed only while the expanded flag is true; both callbacks set the flag false, which
        // removes the dialog on the next recomposition, and the last argument is the inverse of
        // the free-trial-eligible flag.
        if (playerVisible) {
            UpgradeDialog(
                currentIndexState,
                { miniPlayerViewModel.setExpanded(false) },
                { miniPlayerViewModel.setExpanded(false) },
                !showUpgradeState
            )
        }

        // A 60dp height with 30dp corners gives a fully rounded outline. During a seek the
        // fraction is stored and turned into a position by multiplying by the duration and
        // truncating, so 0.25 of 120000 ms gives 30000 ms. Starting a seek sets the expanded flag
        // that shows the upgrade dialogs, and the skip-next control calls shareInspiration.
        MiniPlayerControls(
            isBuffering = isBufferingState,
            isMuted = isMutedState,
            playbackPosition = playbackPositionState,
            duration = durationState,
            playerState = playerStateExpanded,
            seekProgress = progressState,
            modifier = Modifier
                .height(60.dp)
                .border(1.dp, borderColor, RoundedCornerShape(30.dp)),
            onSeekProgress = { progress ->
                miniPlayerViewModel.setSeekProgress(progress)
                miniPlayerViewModel.setPositionMs((durationState * progress).toLong())
            },
            onTogglePlayback = { miniPlayerViewModel.togglePlayback() },
            onSeekToPosition = { miniPlayerViewModel.seekTo(it) },
            onStartSeeking = { miniPlayerViewModel.setExpanded(true) },
            onSkipNext = { miniPlayerViewModel.shareInspiration() }
        )

        // Uses the same expanded-flag condition as the dialog above, but dismissal goes through
        // the caller's onDismissUpgradeDialog, which PlaySection wires to clear that same flag.
        if (playerVisible) {
            UpgradeDialog(
                currentIndexState,
                onDismissUpgradeDialog,
                onDismissUpgradeDialog,
                !showUpgradeState
            )
        }
    }
}
