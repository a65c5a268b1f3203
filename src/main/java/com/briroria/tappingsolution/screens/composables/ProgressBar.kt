package com.briroria.tappingsolution.screens.composables

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A horizontal bar filled progress out of max (an empty bar when max is 0), in color. */
@Composable
fun ProgressBar(modifier: Modifier, max: Int, progress: Int, color: Color) {
    LinearProgressIndicator(
        progress = { if (max > 0) progress.coerceIn(0, max).toFloat() / max else 0f },
        modifier = modifier,
        color = color,
    )
}
