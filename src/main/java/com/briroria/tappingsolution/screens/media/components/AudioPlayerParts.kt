/*
 * Stateless Compose pieces of the audio player: the avatar picture, background images, the close
 * button, the header with its download button, the tooltips, the position and speed slider, and
 * the skip-intro and audiobook parts. Most take a show or visible flag and draw nothing while it
 * is false. The dark-background flag picks white text, or Color.Unspecified so Text keeps its
 * default color. PlaybackSlider alone reads the view model directly, through its playbackLengthMs
 * flow; every other piece only reports taps through the callbacks it is given.
 */
package com.briroria.tappingsolution.screens.media.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.download.DownloadState
import coil.compose.AsyncImage
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.media.AudioPlayerViewModel

/** The tapping avatar's picture over its background (the avatar id), nothing without one. */
@Composable
fun AvatarAnimation(avatarAnimation: Int?, avatarBackground: Int?) {
    // A null drawable id means no avatar, so nothing is composed at all.
    if (avatarAnimation == null) return
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // avatarAnimation is used as a drawable resource id and centered over the full area.
        Image(painter = painterResource(avatarAnimation), contentDescription = null)
    }
}

@Composable
fun SubCategoryImageBackground(imageUrl: String) {
    // Coil loads the image from the URL and draws it over the whole available area.
    AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.fillMaxSize())
}

/** The player's close button (white on the player's dark ground), shown while [show]. */
@Composable
fun CloseButton(show: Boolean, onClose: () -> Unit) {
    if (!show) return
    // The Box fills the area so that TopEnd alignment puts the button in the top corner, 16 dp in
    // from the edges.
    Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.TopEnd) {
        IconButton(onClick = onClose) {
            Icon(painter = painterResource(R.drawable.ic_close), contentDescription = "Close", tint = Color.White)
        }
    }
}

/** Title, subtitle and the download button of the playing session. */
@Composable
fun AudioPlayerHeader(title: String, subtitle: String, downloadState: DownloadState, isDarkBackground: Boolean, onDownload: () -> Unit) {
    // Color.Unspecified lets Text use its default color on light backgrounds, and it also reaches
    // the download icon's tint.
    val color = if (isDarkBackground) Color.White else Color.Unspecified
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(title, color = color)
        Text(subtitle, color = color)
        // The download button is hidden once the session is Downloaded and for AudiobookChapter.
        // Every other DownloadState shows it.
        if (downloadState != DownloadState.Downloaded && downloadState != DownloadState.AudiobookChapter) {
            IconButton(onClick = onDownload) {
                Icon(painter = painterResource(R.drawable.ic_download_green), contentDescription = "Download", tint = color)
            }
        }
    }
}

/** The hint that settings open while playing. */
@Composable
fun CustomizeTooltip(show: Boolean, anchorX: Float) {
    // anchorX is a plain float read as dp, so an anchor of 40f moves the icon 40 dp to the right.
    if (show) Icon(painter = painterResource(R.drawable.ic_settings), contentDescription = null, modifier = Modifier.offset(x = anchorX.dp))
}

object PlaySpeedTooltipDefaults {
    /**
     * Default height for PlaySpeedTooltip's position argument.
     */
    val position: Dp = 48.dp
}

/** The hint that the playback speed can be changed. */
@Composable
fun PlaySpeedTooltip(show: Boolean, anchorX: Float, position: Dp) {
    // The negative y offset raises the label by position; with the 48 dp default it sits 48 dp
    // above its place.
    if (show) Text("1x", modifier = Modifier.offset(x = anchorX.dp, y = -position))
}

/** The slider's figures: the start position (ms), the position, whether it moves, the speed. */
class PlaybackProgressState(val currentPosition: Long, val progress: Int, val isSliderEnabled: Boolean, val sliderValue: Float)

/** The position slider (seconds of [duration]) and the speed button. */
@Composable
fun PlaybackSlider(
    state: PlaybackProgressState,
    duration: Int,
    playbackSpeedChanged: (Float) -> Unit,
    isPlaySpeedShown: (Boolean) -> Unit,
    onClickSpeed: () -> Unit,
    onSeekStart: () -> Unit,
    onSeekEnd: (Long) -> Unit,
    isDarkBackground: Boolean,
    viewModel: AudioPlayerViewModel,
) {
    /**
     * The slider's range is the playback length in milliseconds, read from the view model, not
     * from state.
     */
    val lengthMs by viewModel.playbackLengthMs.collectAsState()
    var dragging by remember { mutableStateOf<Float?>(null) }
    /**
     * While a drag is under way the thumb follows the finger. Otherwise it sits at duration times
     * 1000, so a duration of 90 puts it at 90000f.
     */
    val position = dragging ?: (duration * 1000f)
    Column(modifier = Modifier.fillMaxWidth()) {
        // Both the range end and the clamp bound are kept at least 1, so a lengthMs of 0 gives the
        // range 0..1 instead of 0..0. The value is clamped into that range.
        Slider(
            value = position.coerceIn(0f, lengthMs.toFloat().coerceAtLeast(1f)),
            valueRange = 0f..lengthMs.toFloat().coerceAtLeast(1f),
            onValueChange = { if (dragging == null) onSeekStart(); dragging = it },
            onValueChangeFinished = { dragging?.let { onSeekEnd(it.toLong()) }; dragging = null },
        )
        // The speed label shows sliderValue followed by x, so 1.5 reads "1.5x". Tapping it calls
        // onClickSpeed.
        Row {
            Text("${state.sliderValue}x", modifier = Modifier.clickable { onClickSpeed() }, color = if (isDarkBackground) Color.White else Color.Unspecified)
        }
    }
}

/**
 * Shows a tappable "Skip intro" label only while visible is true, and it calls onSkipIntro.
 */
@Composable
fun SkipIntroSection(visible: Boolean, isDarkBackground: Boolean, onSkipIntro: () -> Unit, onDismiss: () -> Unit) {
    if (visible) Text("Skip intro", modifier = Modifier.clickable { onSkipIntro() }, color = if (isDarkBackground) Color.White else Color.Unspecified)
}

@Composable
fun AudiobookSection(imageUrl: String) {
    // A 48 dp square image that Coil loads from imageUrl.
    AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.size(48.dp))
}
