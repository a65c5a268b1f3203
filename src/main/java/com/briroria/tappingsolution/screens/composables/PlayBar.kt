/*
 * Renders an audio control row (a play/pause icon, "current / total" time text and a progress
 * slider) whose state all comes from flows collected from DailyInspirationViewModel. Taps go to
 * the view model's start or stop playback, or, when the item is locked, to an upsell popup plus
 * tracking. The parent's onPlay or onPause runs after the matching view model call. A
 * LaunchedEffect keyed on currentTime marks completion near the end and reports progress while
 * playing. Slider drags seek through the view model and commit the progress after a short delay,
 * and source goes with every in-progress call.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.utils.formatDuration
import com.briroria.tappingsolution.utils.noRippleClickable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.BodySecondary
import theme.BodyTertiary
import theme.Tertiary
import tracking.EventTracker
import tracking.PopupTracker

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayBar(
    modifier: Modifier,
    viewModel: DailyInspirationViewModel = viewModel(factory = DailyInspirationViewModel.Factory),
    source: String,
    onPlay: () -> Unit = {},
    onPause: () -> Unit = {}
) {
    val currentTime by viewModel.currentTime.collectAsState()
    val totalTime by viewModel.totalDuration.collectAsState()
    val isCompletedState by viewModel.isCompletedState.collectAsState()
    // isCompleted holds the view model's isInProgressState, and the effect below uses it to gate
    // both the completion marking and the progress updates.
    val isCompleted by viewModel.isInProgressState.collectAsState()
    val isLocked by viewModel.isLocked.collectAsState()
    // Set once clearInProgress has been called on the first play
    var isInProgress by remember { mutableStateOf(false) }
    // For example, a current time of 30 and a total of 300 produce formatDuration(30) + " / " +
    // formatDuration(300).
    val formattedTime = formatDuration(currentTime) + " / " + formatDuration(totalTime)

    val isPlaying by viewModel.isPlaying.collectAsState()

    // Reset and replay when the completed state is set
    if (isCompletedState) {
        viewModel.clearInProgress(source)
        viewModel.startAudioPlayback()
        viewModel.setCompletedState(false)
        onPlay()
    }

    // Mark completion near the end and report progress while playing
    LaunchedEffect(currentTime) {
        // With totalTime 300, this fires once currentTime reaches 290, and only while isCompleted
        // is false.
        if (currentTime >= totalTime - 10 && !isCompleted) { // Near the end of the track
            viewModel.setAudioCompletedState(true)
            viewModel.setAudioInProgressState(source)
        }

        // Progress is only reported during active playback that has not been marked completed.
        if (!isCompleted && isPlaying) {
            viewModel.updateProgress(currentTime)
        }
    }

    ConstraintLayout(
        modifier
    ) {

        // The three refs are chained left to right: the button is pinned to the parent start, the
        // text follows the button, and the slider follows the text.
        val (playButton, timeText, slider) = createRefs()

        // Dynamic play/pause icon
        Image(
            painter = painterResource(id = if (isPlaying) R.drawable.pause_icon else R.drawable.play_icon),
            contentDescription = "play or pause button",
            modifier = Modifier
                .noRippleClickable {
                    // When the item is locked, the tap never starts playback. It records the popup
                    // source and asks the view model to show the upsell. The daily inspiration
                    // event is tracked only for subscribed users whose dailyInspiration value is
                    // non-null.
                    if (isLocked) {
                        PopupTracker.trackPopup(PopupSource.FROM_PLAY_BUTTON)
                        viewModel.setUpsellPopup(true)
                        if (viewModel.isUserSubscribed()) {
                            val value = viewModel.dailyInspiration.value
                            if (value != null) {
                                EventTracker.getInstance().trackDailyInspiration(value)
                            }
                        }
                    } else if (isPlaying) {
                        viewModel.stopAudioPlayback()
                        onPause()
                    } else {
                        viewModel.startAudioPlayback()
                        // clearInProgress runs only on the first play from this composable
                        // instance. Later pause and play cycles skip it.
                        if(!isInProgress){
                            viewModel.clearInProgress(source)
                            isInProgress = true
                        }
                        onPlay()
                    }
                }
                .height(20.dp)
                .width(15.dp)
                .constrainAs(playButton) {
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start, margin = 25.dp)
                }
        )

        // Time text
        Text(
            text = formattedTime,
            color = Tertiary,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.poppins_semibold)),
            modifier = Modifier
                .constrainAs(timeText) {
                    start.linkTo(playButton.end, margin = 16.dp)
                    centerVerticallyTo(parent)
                }
        )

        val newProgress by viewModel.progress.collectAsState()
        // Slider showing the playback progress
        Slider(
            value = newProgress,
            onValueChange = { viewModel.seekToProgress(it) },
            onValueChangeFinished = {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(25)
                    viewModel.setAudioProgress(newProgress)
                }
            },
            modifier = Modifier
                .height(5.dp)
                .clip(RoundedCornerShape(5.dp))
                .constrainAs(slider) {
                    centerVerticallyTo(parent)
                    start.linkTo(timeText.end, margin = 8.dp)
                    end.linkTo(parent.end, margin = 25.dp)
                    // fillToConstraints stretches the slider across whatever width is left between
                    // the time text and the 25 dp end margin.
                    width = Dimension.fillToConstraints
                },
            colors = SliderDefaults.colors(
                activeTrackColor = if (newProgress == 0f) Color.Transparent else BodySecondary,
                inactiveTrackColor = BodyTertiary,
            ),

            thumb = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Thumb content
                    Image(
                        painter = painterResource(id = R.drawable.thumb),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                }

            }, track = {
                SliderDefaults.Track(
                    sliderState = it,
                    colors = SliderDefaults.colors(
                        activeTrackColor = if (newProgress == 0f) Color.Transparent else BodySecondary,
                        inactiveTrackColor = BodyTertiary,
                    ),
                    thumbTrackGapSize = 0.dp,
                    modifier = Modifier.height(5.dp),
                    enabled = true,
                    drawStopIndicator = {},
                )
            },
        )
    }
}
