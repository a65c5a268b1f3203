/*
 * Puts a single close button over the player. A full-size Box padded 16 dp holds only an icon
 * button aligned to its top end, and tapping that button runs the caller's onClick. The Box itself
 * has no click handler.
 */
package com.briroria.tappingsolution.screens.media.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R

/** The video controls' top layer (written from OnboardingStep3): a close button in its top corner runs [onClick]. */
@Composable
fun PlayerControlsScrim(onClick: () -> Unit) =
    Box(Modifier.fillMaxSize().padding(16.dp)) {
        // The icon is tinted white and uses close_button_cd as its accessibility description.
        IconButton(onClick = onClick, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(painterResource(R.drawable.ic_close), stringResource(R.string.close_button_cd), tint = Color.White)
        }
    }
