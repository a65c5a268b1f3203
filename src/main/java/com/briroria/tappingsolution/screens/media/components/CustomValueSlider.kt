package com.briroria.tappingsolution.screens.media.components

import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The landing experiment's 0-to-10 rating slider (written from OnboardingStep2 and OnboardingStep4):
 * material3's Slider in whole steps; each move reports the new [value].
 */
@Composable
fun CustomValueSlider(value: Float, onValueChanged: (Float) -> Unit, modifier: Modifier = Modifier) =
    Slider(
        value = value,
        onValueChange = onValueChanged,
        modifier = modifier,
        valueRange = 0f..10f,
        steps = 9,
        colors = SliderDefaults.colors(thumbColor = Color.White, activeTrackColor = Color.White),
    )
