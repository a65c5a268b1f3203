/*
 * Renders an onboarding step that asks the user to rate a felt value on a slider over a
 * full-screen background image. A looping coroutine drives a small phone image left and right as a
 * swipe hint, until the first slider change stops the loop. That first change also reveals the
 * continue button. The button passes the current whole-number value to onNext, and a separate
 * button at the bottom calls playVideoAgain.
 */
package com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.briroria.tappingsolution.screens.composables.GradientButton
import com.briroria.tappingsolution.screens.composables.OutlinedTextButton
import com.briroria.tappingsolution.screens.media.components.CustomValueSlider

import kotlin.math.roundToInt

import kotlinx.coroutines.delay

import theme.SecondaryColorLanding
import theme.appFontFamily

@Composable
fun OnboardingStep4(
    onNext: (selectedFetiValue: Float) -> Unit,
    playVideoAgain: () -> Unit
) {
    // Control animation states
    var shouldStartAnimation by remember { mutableStateOf(false) }

    // Start the animation after a short delay
    LaunchedEffect(Unit) {
        // The hint stays at zero offset for the first second, even though the swipe loop below
        // starts its own timing right away.
        delay(1000)
        // From here on the phone image follows swipeOffsetX; before this the offset expression
        // ignores it.
        shouldStartAnimation = true
    }
    // Animation states
    var swipeDirection by remember { mutableStateOf(0f) }
    // This flag is cleared by the first slider change and is never set back to true. Because of
    // that, the hint loop never restarts.
    var shouldAnimate by remember { mutableStateOf(true) }
    // The target cycles through 30, 0, -30 and 0 as swipeDirection goes 1, 0, -1 and 0, and the
    // image offsets by that many dp. The tween lasts 1200 ms, the same as each delay in the loop,
    // so each move finishes just as the next one starts. Once shouldAnimate is false, the target
    // becomes 0 and the phone eases back to centre.
    val swipeOffsetX by animateFloatAsState(
        targetValue = if (shouldAnimate) swipeDirection * 30f else 0f,
        animationSpec = tween(
            durationMillis = 1200,
            easing = LinearOutSlowInEasing
        ),
        label = "swipeOffsetX"
    )
    // Animation sequence, stopped as soon as the user touches the slider
    LaunchedEffect(shouldAnimate) {
        // The effect is keyed on shouldAnimate, so clearing the flag cancels this coroutine at its
        // current delay. The relaunched effect skips the loop at once. The checks after each delay
        // keep any further direction change from being applied. One full cycle takes 4.8 seconds.
        while (shouldAnimate) {
            delay(1200)
            if (!shouldAnimate) break
            swipeDirection = 1f
            delay(1200)
            if (!shouldAnimate) break
            swipeDirection = 0f
            delay(1200)
            if (!shouldAnimate) break
            swipeDirection = -1f
            delay(1200)
            if (!shouldAnimate) break
            swipeDirection = 0f
        }
    }

    // The slider starts at 5. The value is held with remember, so it survives recomposition but is
    // reset whenever this step leaves the composition.
    var feltValue by remember { mutableFloatStateOf(5.0f) }
    // This flag gates the continue button. It only goes from false to true, so the button stays
    // visible once it has appeared.
    var hasDragged by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Background image
        Image(
            painter = painterResource(id = com.briroria.tappingsolution.R.drawable.onboarding_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 9.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This spacer, together with the ones below, sets the fixed vertical rhythm of the
            // step. The weighted spacer near the end takes up whatever height is left over.
            Spacer(modifier = Modifier.height(100.dp))

            // Phone with swipe animation
            Image(
                painter = painterResource(id = com.briroria.tappingsolution.R.drawable.phone_swipe),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(40.dp)
                    .offset(
                        x = if (shouldStartAnimation) swipeOffsetX.dp else { 0.dp },
                        y = 0.dp
                    ),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Title text
            Text(
                text = stringResource(id = com.briroria.tappingsolution.R.string.onboarding_step4_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 34.sp
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Subtitle text
            Text(
                text = stringResource(id = com.briroria.tappingsolution.R.string.onboarding_step4_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.height(19.dp))

            // Every reported value is rounded to the nearest whole number before it is stored, so
            // feltValue only ever holds integral floats. For example, 6.4 becomes 6.0 and 6.5
            // becomes 7.0, because roundToInt rounds halves upward.
            CustomValueSlider(
                value = feltValue,
                onValueChanged = { value ->
                    shouldAnimate = false
                    if (!hasDragged) {
                        // The guard means state is written only on the first change and not on
                        // every drag event.
                        hasDragged = true
                    }
                    feltValue = value.roundToInt().toFloat()
                },
                modifier = Modifier
            )
            // This space is reserved below the slider whether or not the continue button has
            // appeared yet.
            Spacer(modifier = Modifier.height(20.dp))

            // Animation controlled visibility
            AnimatedVisibility(
                visible = hasDragged,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 800,
                        easing = LinearOutSlowInEasing
                    )
                ) +
                        slideInVertically(
                            animationSpec = tween(
                                durationMillis = 800,
                                easing = LinearOutSlowInEasing
                            ),
                            initialOffsetY = { fullHeight -> fullHeight / 2 }
                        )
            ) {
                // Continue button
                GradientButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 12.dp),
                    cornerRadius = 10.dp,
                    brush = SecondaryColorLanding,
                    text = stringResource(id = com.briroria.tappingsolution.R.string.onboarding_step4_continue),
                    elevation = 4.dp,
                    onClick = { onNext(feltValue) }
                )
            }

            // This weighted spacer pushes the replay button toward the bottom, leaving the fixed
            // 74 dp gap underneath it.
            Spacer(modifier = Modifier.weight(1f))

            // The replay button is always shown and does not depend on whether the slider has been
            // touched. Its click is passed straight through to playVideoAgain.
            OutlinedTextButton(
                text = stringResource(id = com.briroria.tappingsolution.R.string.onboarding_step4_play_video_again),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                onClick = playVideoAgain,
                borderColor = Color.White,
                textColor = Color.White
            )

            // This trailing gap keeps the replay button clear of the bottom edge of the screen.
            Spacer(modifier = Modifier.height(74.dp))
        }

    }
}
