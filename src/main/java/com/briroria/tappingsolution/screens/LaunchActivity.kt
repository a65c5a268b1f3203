/*
 * Draws a full-screen launch view: a cropped background image with a centred logo that grows once.
 * A remembered flag starts false, a one-time effect sets it true after first composition, and the
 * animated size follows that flag.
 */
package com.briroria.tappingsolution.screens

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import resources.R

@Composable
fun LauncherScreen() {
    val scope = rememberCoroutineScope()
    // Starting false is what lets the animation run, since the size only moves when the effect
    // flips this flag.
    var isZoomedOut by remember { mutableStateOf(false) }

    // Logo grows from 192dp to 230dp once the screen is first shown
    val animatedSize by animateDpAsState(
        targetValue = if (isZoomedOut) 230.dp else 192.dp,
        animationSpec = tween(
            durationMillis = 800,
            easing = FastOutSlowInEasing
        ),
        label = "LauncherAnimation"
    )

    // The constant key means this effect runs on first entry into composition, not on each
    // recomposition.
    LaunchedEffect(key1 = "start") {
        scope.launch {
            isZoomedOut = true
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Drawn first, so it sits beneath the logo; Crop fills the box and clips whatever
        // overflows the screen's aspect.
        Image(
            painter = painterResource(id = R.drawable.launcher_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )

        // Reading the animated value here resizes the logo on each frame of the 800 ms tween.
        Image(
            painter = painterResource(id = R.drawable.launcher_logo),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(animatedSize),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth
        )
    }
}
