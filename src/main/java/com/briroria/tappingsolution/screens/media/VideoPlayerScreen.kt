/*
 * Collects the view model's flows as Compose state and draws the quick tap's video player on a
 * black screen. The quick tap exists only while quickTapState holds a QuickTapSuccess. Until then
 * the title, share button and bottom controls stay hidden, and a spinner shows unless the done
 * panel is up. A LaunchedEffect keyed on the quick tap and the controller binds the controller to
 * one remembered PlayerView, then asks the view model to start the quick tap. Each button only
 * calls back to the caller or to the view model.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.quicktaps.QuickTap

/**
 * The quick tap's video player as VideoPlayerActivity calls it (written from that call): the video
 * on the controller the view model holds, its title, close, share, play/pause and favorite, and
 * the done-play panel once the video ended or could not be had.
 */
@Composable
fun VideoPlayerScreen(
    viewModel: VideoPlayerViewModel,
    onClose: () -> Unit,
    onDone: () -> Unit,
    onDoneAction: () -> Unit,
    onShare: (QuickTap) -> Unit,
    onAudioShare: (QuickTap) -> Unit,
    onFavorite: () -> Unit,
) {
    val context = LocalContext.current
    val state by viewModel.quickTapState.collectAsState()
    val controller by viewModel.mediaControllerFlow.collectAsState()
    val donePlayShown by viewModel.isDonePlayShown.collectAsState()
    val titleHidden by viewModel.isTitleHidden.collectAsState()
    val favoriteHidden by viewModel.isFavoriteIconHidden.collectAsState()
    val favorite by viewModel.isFavorite.collectAsState()
    val surprise by viewModel.isSurpriseShown.collectAsState()
    val surpriseGone by viewModel.isSurpriseViewGone.collectAsState()
    val playerState by viewModel.playerState.collectAsState()
    // quickTapAvatarMode is collected with an initial value of false. Until it emits, avatar mode
    // is off and the share button goes to onShare.
    val avatarMode by viewModel.quickTapAvatarMode.collectAsState(initial = false)
    // The safe cast gives null for any state other than QuickTapSuccess, such as Idle. Null is
    // what keeps the spinner on and the controls hidden.
    val quickTap = (state as? QuickTapSuccess)?.quickTap
    // remember keeps one PlayerView across recompositions, so the effect below and AndroidView
    // work on the same view. The built-in controller is off because this screen draws its own
    // buttons. RESIZE_MODE_ZOOM fills the screen and crops the video instead of letterboxing it.
    val playerView = remember {
        PlayerView(context).apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    // The video starts once both the quick tap and the controller are there.
    LaunchedEffect(quickTap, controller) {
        // With no controller the effect stops here. Because quickTap and controller are both keys,
        // any new value of either reruns the effect, so startQuickTap is called again on each
        // rerun that has both.
        val player = controller ?: return@LaunchedEffect
        playerView.player = player
        if (quickTap != null) viewModel.startQuickTap(quickTap)
    }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The factory returns the remembered view. The video is drawn first in the Box, so the
        // spinner, the bars and the panels that follow sit on top of it.
        AndroidView(factory = { playerView }, modifier = Modifier.fillMaxSize())
        if (quickTap == null && !donePlayShown) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        // statusBarsPadding keeps the top bar below the status bar. The close button is shown in
        // every state, even before the quick tap loads.
        Row(Modifier.fillMaxWidth().statusBarsPadding().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) {
                Icon(painterResource(R.drawable.white_close_x), stringResource(R.string.close), tint = Color.White)
            }
            // When the title is hidden or missing, a Spacer with the same weight takes its place,
            // so the share button stays at the right edge.
            if (quickTap != null && !titleHidden) {
                Text(quickTap.title, color = Color.White, modifier = Modifier.weight(1f))
            } else {
                Spacer(Modifier.weight(1f))
            }
            if (quickTap != null) {
                // In avatar mode the quick tap plays as audio, and its share says so.
                IconButton(onClick = { if (avatarMode) onAudioShare(quickTap) else onShare(quickTap) }) {
                    Icon(painterResource(R.drawable.ic_share), stringResource(R.string.share), tint = Color.White)
                }
            }
        }
        // The bottom controls need a loaded quick tap and are replaced by the done panel once
        // isDonePlayShown is true.
        if (quickTap != null && !donePlayShown) {
            Row(Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(24.dp), verticalAlignment = Alignment.CenterVertically) {
                // While playerState is ActiveState the button reads pause and sends
                // StartSessionAction to handleAction. In any other player state it reads play and
                // calls resumeMedia.
                if (playerState == ActiveState) {
                    TextButton(onClick = { viewModel.handleAction(StartSessionAction) }) {
                        Text(stringResource(R.string.pause), color = Color.White)
                    }
                } else {
                    TextButton(onClick = { viewModel.resumeMedia() }) {
                        Text(stringResource(R.string.play), color = Color.White)
                    }
                }
                // The favorite icon is green while isFavorite is true and white otherwise.
                // Color.Unspecified leaves the drawables' own colors untinted.
                if (!favoriteHidden) {
                    IconButton(onClick = onFavorite) {
                        Icon(
                            painterResource(if (favorite) R.drawable.ic_favorite_green else R.drawable.ic_favorite_white),
                            stringResource(R.string.favorite),
                            tint = Color.Unspecified,
                        )
                    }
                }
                // The extra green heart appears only when all three hold: the surprise is shown,
                // the quick tap is a favorite, and the surprise view is not gone.
                if (surprise && favorite && !surpriseGone) {
                    Icon(painterResource(R.drawable.ic_favorite_green), null, tint = Color.Unspecified)
                }
            }
        }
        // The done panel can show without a quick tap, so the title line is skipped when quickTap
        // is null. Its close button runs onDoneAction, not onClose.
        if (donePlayShown) {
            Column(Modifier.align(Alignment.Center).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                quickTap?.let { Text(it.title, color = Color.White) }
                Button(onClick = onDone) { Text(stringResource(R.string.done)) }
                TextButton(onClick = onDoneAction) { Text(stringResource(R.string.close), color = Color.White) }
            }
        }
    }
}
