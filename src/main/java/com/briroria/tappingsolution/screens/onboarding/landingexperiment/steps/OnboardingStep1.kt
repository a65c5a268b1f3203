/*
 * Builds the first onboarding screen: a full-screen background image, a scrollable column holding
 * an icon, title, description and gradient button, and a login link pinned to the bottom. Twelve
 * remembered Animatable floats hold the start values of the entrance animation, and one
 * LaunchedEffect drives them to their end values with staggered delays. Small helper functions
 * turn each pair of Animatables into a graphicsLayer block that reads the current values when the
 * layer is drawn. The two callbacks are not called here: onBeginTapping goes to the button and
 * onLogin to the link.
 */
package com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.screens.composables.AppButtons
import com.briroria.tappingsolution.utils.TextUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.AppStrings
import resources.Images
import theme.AppColors
import theme.AppTypography

/**
 * Has no state of its own beyond the animations, so tapping the button or the link only calls the
 * given callback and leaves navigation to the caller.
 */
@Composable
fun OnboardingStep1(
    onBeginTapping: () -> Unit,
    onLogin: () -> Unit
) {
    // ============================================================================================
    // STATE: Animation States
    // ============================================================================================
    val backgroundScale = remember { Animatable(1.2f) }
    // The background starts scaled to 1.2 and at 80% opacity, so it is already mostly visible on
    // the first frame and settles to full size and opacity over 1500 ms.
    val backgroundAlpha = remember { Animatable(0.8f) }
    // The icon grows from 0.6 to 1.2 of its 40 dp box, so it ends drawn at about 48 dp;
    // graphicsLayer scaling does not change the space it takes in the column.
    val iconScale = remember { Animatable(0.6f) }
    // Rotation is in degrees, so the icon turns 45 degrees clockwise into its upright position.
    val iconRotation = remember { Animatable(-45f) }
    // The text, button and login elements each start fully transparent and are drawn only once
    // their alpha animation begins.
    val titleAlpha = remember { Animatable(0f) }
    // translationY is in pixels, not dp, so the 20 px slide-up covers a smaller physical distance
    // on denser screens.
    val titleOffsetY = remember { Animatable(20f) }
    val descAlpha = remember { Animatable(0f) }
    val descOffsetY = remember { Animatable(20f) }
    val buttonAlpha = remember { Animatable(0f) }
    val buttonOffsetY = remember { Animatable(20f) }
    val loginAlpha = remember { Animatable(0f) }
    val loginOffsetY = remember { Animatable(20f) }

    // ============================================================================================
    // EFFECT: Trigger Entrance Animations
    // ============================================================================================
    LaunchedEffect(Unit) {
        // Each animation runs in its own child coroutine because animateTo suspends until it
        // finishes; awaiting them in sequence would chain the steps instead of overlapping them.
        // Keyed on Unit, the effect runs once per entry into composition and is not restarted by
        // recomposition.
        launch { backgroundScale.animateTo(1.0f, tween(1500, easing = OnboardingAnimation.easing)) }
        launch { backgroundAlpha.animateTo(1.0f, tween(1500, easing = OnboardingAnimation.easing)) }
        // The icon waits 100 ms so that it appears after the background has started to settle.
        launch {
            delay(100)
            // A spring with damping ratio 0.5 overshoots and oscillates before it rests, so the
            // icon pulses past 1.2 and has no fixed duration, unlike the tweens.
            iconScale.animateTo(1.2f, spring(dampingRatio = 0.5f))
        }
        // The rotation uses the same delay and spring as the scale, so both start together and
        // wobble in step.
        launch {
            delay(100)
            iconRotation.animateTo(0f, spring(dampingRatio = 0.5f))
        }
        // The inner launches run fade and slide in parallel after the shared delay; without them
        // the slide would start only after the fade ends. For example, the title runs from 200 ms
        // to 700 ms, not to 1200 ms.
        launch {
            delay(200)
            // Alpha and offset use the same 500 ms tween and easing, so the title becomes fully
            // visible at the moment it reaches its place.
            launch { titleAlpha.animateTo(1f, tween(500, easing = OnboardingAnimation.easing)) }
            launch { titleOffsetY.animateTo(0f, tween(500, easing = OnboardingAnimation.easing)) }
        }
        // The description follows 50 ms after the title and is fully in place at 750 ms.
        launch {
            delay(250)
            launch { descAlpha.animateTo(1f, tween(500, easing = OnboardingAnimation.easing)) }
            launch { descOffsetY.animateTo(0f, tween(500, easing = OnboardingAnimation.easing)) }
        }
        // The button starts at 300 ms and finishes at 800 ms, one step after the description.
        launch {
            delay(300)
            launch { buttonAlpha.animateTo(1f, tween(500, easing = OnboardingAnimation.easing)) }
            launch { buttonOffsetY.animateTo(0f, tween(500, easing = OnboardingAnimation.easing)) }
        }
        // The login link is the last element: it starts at 350 ms and ends at 850 ms, well before
        // the 1500 ms background animation completes.
        launch {
            delay(350)
            launch { loginAlpha.animateTo(1f, tween(500, easing = OnboardingAnimation.easing)) }
            launch { loginOffsetY.animateTo(0f, tween(500, easing = OnboardingAnimation.easing)) }
        }
    }

    // ============================================================================================
    // UI: Layout Composition
    // ============================================================================================
    Box(modifier = Modifier.fillMaxSize()) {
        // ========================================================================================
        // UI: Background Image with Animation
        // ========================================================================================
        Image(
            painter = painterResource(Images.onboardingBackground),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(applyBackgroundGraphicsLayer(backgroundScale, backgroundAlpha))
        )

        // ========================================================================================
        // UI: Scrollable Column with Content (Icon, Title, Description, Button)
        // ========================================================================================
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // ========================================================================================
            // UI: Spacer for Top Padding
            // ========================================================================================
            Spacer(modifier = Modifier.height(100.dp))

            // ========================================================================================
            // UI: Icon Image with Animation
            // ========================================================================================
            Image(
                painter = painterResource(Images.onboardingIcon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(40.dp)
                    .graphicsLayer(applyIconGraphicsLayer(iconScale, iconRotation))
            )

            // ========================================================================================
            // UI: Spacer for Vertical Spacing
            // ========================================================================================
            Spacer(modifier = Modifier.height(20.dp))

            // ========================================================================================
            // UI: Title Text with Animation
            // ========================================================================================
            Text(
                text = stringResource(id = AppStrings.onboardingStep1Title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .graphicsLayer(applyTitleGraphicsLayer(titleAlpha, titleOffsetY)),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.defaultFontFamily(),
                    lineHeight = 34.sp,
                    textAlign = TextAlign.Center
                )
            )

            // ========================================================================================
            // UI: Spacer for Vertical Spacing
            // ========================================================================================
            Spacer(modifier = Modifier.height(16.dp))

            // ========================================================================================
            // UI: Description Text with Animation
            // ========================================================================================
            Text(
                text = stringResource(id = AppStrings.onboardingStep1Description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .graphicsLayer(applyDescriptionGraphicsLayer(descAlpha, descOffsetY)),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = AppTypography.defaultFontFamily(),
                    lineHeight = 28.sp,
                    textAlign = TextAlign.Center
                )
            )

            // ========================================================================================
            // UI: Spacer for Vertical Spacing
            // ========================================================================================
            Spacer(modifier = Modifier.height(20.dp))

            // ========================================================================================
            // UI: Begin Tapping Button with Animation
            // ========================================================================================
            AppButtons.GradientButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .graphicsLayer(applyButtonGraphicsLayer(buttonAlpha, buttonOffsetY)),
                cornerRadius = 10.dp,
                brush = AppColors.buttonGradient(),
                text = stringResource(id = AppStrings.onboardingStep1Button),
                elevation = 4.dp,
                onClick = onBeginTapping
            )
        }

        // ========================================================================================
        // UI: Login Text with Animation
        // ========================================================================================
        Text(
            text = TextUtils.annotatedStringResource(AppStrings.onboardingLogin),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 58.dp)
                .clickable(onClick = onLogin)
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .graphicsLayer(applyLoginGraphicsLayer(loginAlpha, loginOffsetY)),
            style = AppTypography.linkTextStyle()
        )
    }
}

// ================================================================================================
// UI: Graphics Layer Utility Functions
// ================================================================================================
private fun applyBackgroundGraphicsLayer(
    backgroundScale: Animatable<Float, AnimationVector1D>,
    backgroundAlpha: Animatable<Float, AnimationVector1D>
): GraphicsLayerScope.() -> Unit =
    {
        scaleX = backgroundScale.value
        scaleY = backgroundScale.value
        alpha = backgroundAlpha.value
    }

/**
 * Returns a block, not values, so the Animatables are read inside the layer when it draws; each
 * animation frame then updates only the layer instead of recomposing the whole screen. Scale
 * applies equally on both axes around the layer centre, and rotation turns around the same centre.
 */
private fun applyIconGraphicsLayer(
    iconScale: Animatable<Float, AnimationVector1D>,
    iconRotation: Animatable<Float, AnimationVector1D>
): GraphicsLayerScope.() -> Unit =
    {
        scaleX = iconScale.value
        scaleY = iconScale.value
        rotationZ = iconRotation.value
    }

/**
 * Sets both opacity and vertical offset from the same pair, so the title fades in while it slides
 * up from 20 px below its place to 0.
 */
private fun applyTitleGraphicsLayer(
    titleAlpha: Animatable<Float, AnimationVector1D>,
    titleOffsetY: Animatable<Float, AnimationVector1D>
): GraphicsLayerScope.() -> Unit =
    {
        alpha = titleAlpha.value
        translationY = titleOffsetY.value
    }

/**
 * Same fade-and-slide pattern as the title; only the Animatables differ, which the effect starts
 * 50 ms later.
 */
private fun applyDescriptionGraphicsLayer(
    descAlpha: Animatable<Float, AnimationVector1D>,
    descOffsetY: Animatable<Float, AnimationVector1D>
): GraphicsLayerScope.() -> Unit =
    {
        alpha = descAlpha.value
        translationY = descOffsetY.value
    }

/**
 * Wraps the gradient button in the same fade-and-slide layer. The layer is last in the modifier
 * chain, so the padding and full width stay fixed while only the drawn content moves.
 */
private fun applyButtonGraphicsLayer(
    buttonAlpha: Animatable<Float, AnimationVector1D>,
    buttonOffsetY: Animatable<Float, AnimationVector1D>
): GraphicsLayerScope.() -> Unit =
    {
        alpha = buttonAlpha.value
        translationY = buttonOffsetY.value
    }

/**
 * Applied after clickable in the link's modifier chain, so the layer moves and fades only the text
 * and inner padding. The click area stays at the final position and responds to taps even while
 * the text is transparent or offset.
 */
private fun applyLoginGraphicsLayer(
    loginAlpha: Animatable<Float, AnimationVector1D>,
    loginOffsetY: Animatable<Float, AnimationVector1D>
): GraphicsLayerScope.() -> Unit =
    {
        alpha = loginAlpha.value
        translationY = loginOffsetY.value
    }
