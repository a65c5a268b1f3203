/*
 * Builds the first onboarding quiz page: a looping animation, a greeting with the user's name, an
 * intro line and a click-anywhere button. The outer ConstraintLayout pins the button to the bottom
 * and fits the intro block into the space above it. Inside that block the animation, greeting and
 * intro line stack from top to bottom, each linked to the one above with a fixed margin.
 */
package com.briroria.tappingsolution.screens.onboarding.onboardingquiz.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.SpacedText
import com.briroria.tappingsolution.screens.composables.TextSpacing
import com.briroria.tappingsolution.screens.onboarding.onboardingquiz.commoncomposables.ClickAnywhereButton
import theme.AppColors

@Composable
fun QuizPage1(userName: String) {
    val context = LocalContext.current

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (introContent, clickAnywhere) = createRefs()

        // Intro block sits between the top of the screen and the click-anywhere button
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(introContent) {
                    top.linkTo(parent.top)
                    // With both top and bottom linked, the block is centred vertically between the
                    // screen top and a point 30dp above the button.
                    bottom.linkTo(clickAnywhere.top, margin = 30.dp)
                    centerHorizontallyTo(parent)
                }
        ) {
            val (lottie, greeting, subtitle) = createRefs()

            // These remembered values feed the play flag and speed of the animation state. With
            // true and 1f, the animation plays at normal speed for as long as this page is shown.
            val isLottieVisible by remember { mutableStateOf(true) }
            val lottieAnimationDurationVal by remember { mutableFloatStateOf(1f) }
            // The composition is loaded from a raw resource and stays empty until loading
            // finishes, so nothing is drawn before then.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.intro_animation))
            // IterateForever makes the progress run from 0 to 1 and start again, so the animation
            // never stops on its own.
            val progress by animateLottieCompositionAsState(
                composition, iterations = LottieConstants.IterateForever,
                isPlaying = isLottieVisible,
                speed = lottieAnimationDurationVal,
            )

            LottieAnimation(
                composition = composition,
                progress = {
                    progress
                },
                modifier = Modifier.size(100.dp).constrainAs(lottie) {
                    top.linkTo(parent.top, margin = 50.dp)
                    centerHorizontallyTo(parent)
                },
            )

            val textColor = AppColors.textColor()

            Text(
                text = "Hi, $userName",
                color = textColor,
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .constrainAs(greeting) {
                        // Linking both start and end centres the greeting, and the centre
                        // alignment keeps wrapped lines centred too.
                        top.linkTo(lottie.bottom, margin = 35.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                fontFamily = FontFamily(Font(R.font.lato_regular)),
            )

            SpacedText(
                stringResource(R.string.quiz1_intro),
                TextSpacing(10.sp, 24.sp),
                Modifier
                    .constrainAs(subtitle) {
                        // The intro line sits 40dp below the greeting, so a longer greeting pushes
                        // it down.
                        top.linkTo(greeting.bottom, margin = 40.dp)
                        centerHorizontallyTo(parent)
                    },
                textColor,
                fontFamily = FontFamily(Font(R.font.lato_bold)),
                textAlign = TextAlign.Center,
                fontSize = 32.sp,
            )
        }

        ClickAnywhereButton(
            modifier = Modifier.fillMaxWidth().constrainAs(clickAnywhere) {
                // The button is placed 35dp above the bottom edge, and the intro block's lower
                // limit is set from it, so moving the button also moves the intro block.
                bottom.linkTo(parent.bottom, margin = 35.dp)
                centerHorizontallyTo(parent)
            },
        )
    }
}
