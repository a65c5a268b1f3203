/*
 * Shows an onboarding step over a full-screen background where a hint icon swings left and right
 * until the user first moves a value slider. After that first move, a continue button animates in
 * and passes the chosen value to onNext. Two LaunchedEffects drive the hint: one enables the icon
 * offset after one second, and the other cycles a direction value every 1.2 s while shouldAnimate
 * is true. The first slider change clears shouldAnimate, which stops the loop and eases the icon
 * back to centre. It also sets showOverlay, which nothing clears, so the button stays visible once
 * shown.
 */
package com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.screens.composables.ContinueButtonComposable
import com.briroria.tappingsolution.screens.media.components.CustomValueSlider
import kotlinx.coroutines.delay
import resources.Drawables
import resources.Strings
import theme.appFontFamily
import theme.buttonGradient

/**
 * The caller gets the slider value only when the continue button is tapped; moving the slider
 * alone never calls onNext.
 */
@Composable
fun OnboardingStep2(onNext: (Float) -> Unit) {
    // Animation states
    var shouldStartAnimation by remember { mutableStateOf(false) }

    // Trigger animations after a delay
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition; until the flag flips, the
        // icon sits at 0 dp whatever horizontalOffset holds.
        delay(1000)
        shouldStartAnimation = true
    }

    // Swipe animation state
    var swipeDirection by remember { mutableStateOf(0f) }
    // Only the slider callback writes this, and only to false, so once the swing stops it does not
    // resume during this composition.
    var shouldAnimate by remember { mutableStateOf(true) }

    // Coroutine-based animation
    LaunchedEffect(shouldAnimate) {
        // The effect is keyed on shouldAnimate, so setting it to false cancels this coroutine and
        // relaunches with false, where the loop body never runs; the checks after each delay keep
        // a stopped loop from writing another direction.
        while (shouldAnimate) {
            delay(1200) // Wait 1.2 seconds before switching direction
            if (!shouldAnimate) break
            // One cycle is four 1.2 s steps, 4.8 s in total, with targets of 30, 0, -30 and 0 dp;
            // the 1200 ms linear tween matches the step time, so the icon glides without pausing.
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

    // Smooth animations
    val horizontalOffset by animateFloatAsState(
        targetValue = if (shouldAnimate) (swipeDirection * 30f) else 0f,
        animationSpec = tween(durationMillis = 1200, easing = LinearEasing),
        label = "swipeOffsetX",
    )

    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Drawn first, so the scrolling column paints over it; Crop fills the box and trims
        // whatever overflows.
        Image(
            painter = painterResource(Drawables.onboarding_step2_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 9.dp)
                .verticalScroll(rememberScrollState()),
        ) {

            Spacer(modifier = Modifier.height(100.dp))
            // Offset comes after size, so it moves only where the 40 dp icon is drawn and leaves
            // the spacing of the text below unchanged.
            Image(
                painter = painterResource(Drawables.swipe_hint),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(40.dp)
                    .offset(
                        x = if (shouldStartAnimation) horizontalOffset.dp else 0.dp,
                    ),
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(Strings.onboarding_step2_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                style = TextStyle(
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 34.sp,
                ),
            )

            // Description
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(Strings.onboarding_step2_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),

                style = TextStyle(
                    color = Color.White,
                    fontFamily = appFontFamily,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                ),
            )
            Spacer(modifier = Modifier.height(19.dp))

            // Starts at 5 and holds the last value the slider reported; this is the value handed
            // to onNext.
            val sliderValue = remember { mutableFloatStateOf(5f) } // Default value

            // Slider
            val showOverlay = remember { mutableStateOf(false) }

            // Each change stops the hint animation, reveals the button and stores the new value;
            // the slider's range comes from CustomValueSlider, not from this screen.
            CustomValueSlider(
                value = sliderValue.floatValue,
                onValueChanged = {
                    shouldAnimate = false
                    if (!showOverlay.value) {
                        // The guard writes the state only on the first change, and nothing resets
                        // it to false afterwards.
                        showOverlay.value = true
                    }
                    sliderValue.floatValue = it
                },
                modifier = Modifier,
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Continue Button (fades in when boolean is true)
            AnimatedVisibility(
                visible = showOverlay.value,
                enter = fadeIn(animationSpec = tween(800, easing = LinearEasing)) +
                    slideInVertically(animationSpec = tween(800, easing = LinearEasing), initialOffsetY = { it / 2 }),
            ) {
                // The click reads sliderValue at tap time, so onNext receives the slider's latest
                // position rather than the value from when the button appeared.
                ContinueButtonComposable(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 12.dp),
                    cornerRadius = 10.dp,
                    brush = buttonGradient,
                    text = stringResource(Strings.onboarding_step2_button),
                    elevation = 4.dp,
                    onClick = { onNext(sliderValue.floatValue) },
                )
            }
        }
    }
}
