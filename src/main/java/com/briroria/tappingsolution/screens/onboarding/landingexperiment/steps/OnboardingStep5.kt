/*
 * Draws the landing experiment's final page and hands its only action back to the caller. A
 * full-screen background image sits under a centered column holding a title, a subtitle and a
 * gradient continue button. The page keeps no state of its own, so whatever ends the experiment
 * happens in [onFinish], which the button calls on each tap. All text comes from string resources,
 * so copy changes belong there.
 */
package com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.ContinueButtonComposable
import theme.appFontFamily
import theme.buttonGradient

/**
 * The experiment's last page (written from OnboardingExperimentPager's call): the steps' background,
 * a title and text, and a button that ends the experiment ([onFinish]).
 */
@Composable
fun OnboardingStep5(onFinish: () -> Unit) {
    // The Box stacks its children in order, so the image drawn first stays behind the text and the
    // button.
    Box(modifier = Modifier.fillMaxSize()) {
        // Crop scaling fills the whole screen and trims the image's overflow instead of leaving
        // bars; with no content description, accessibility services treat it as decoration.
        Image(
            painter = painterResource(R.drawable.onboarding_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Only side padding is set here; the vertical placement comes from the spacers below: 160
        // above the title, then 16 and 32 between the blocks.
        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
            Spacer(modifier = Modifier.height(160.dp))
            Text(
                text = stringResource(R.string.onboarding_step5_title),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily, textAlign = TextAlign.Center),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.onboarding_step5_subtitle),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(color = Color.White, fontSize = 18.sp, fontFamily = appFontFamily, textAlign = TextAlign.Center),
            )
            Spacer(modifier = Modifier.height(32.dp))
            ContinueButtonComposable(
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = 10.dp,
                brush = buttonGradient(),
                text = stringResource(R.string.onboarding_step5_button),
                elevation = 4.dp,
                onClick = onFinish,
            )
        }
    }
}
