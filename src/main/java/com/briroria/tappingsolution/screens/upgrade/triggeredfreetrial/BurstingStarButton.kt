package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import theme.AccentColor

/** The start-trial button of the triggered offer (written from its caller); the burst is a padding around it. */
@Composable
fun BurstingStarButton(modifier: Modifier = Modifier, burstScaleMultiplier: Dp = 0.dp, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier, colors = ButtonDefaults.buttonColors(containerColor = AccentColor)) {
        Text(stringResource(R.string.start_free_trial))
    }
}
