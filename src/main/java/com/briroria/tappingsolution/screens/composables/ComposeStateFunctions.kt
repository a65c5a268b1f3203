/*
 * Picks a colour for a position by cycling through fixed palettes, and forwards the current
 * lifecycle owner's events to caller-supplied callbacks while the calling composable is in
 * composition.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import theme.Aquamarine
import theme.Camel
import theme.Cantaloupe
import theme.DarkBlue
import theme.DeepCharcoal
import theme.NeonPink
import theme.NeonPurple
import theme.Sage
import theme.SapphireBlue
import theme.SoftPeach

@Composable
fun rememberColorForPosition(colorPosition: Int): Color {
    val colorList = arrayListOf(DeepCharcoal, DarkBlue, SapphireBlue, Aquamarine,
        Sage, Camel, SoftPeach, Cantaloupe)

    // Modulo wraps the position round eight colours, so position 10 picks index 2, SapphireBlue; a
    // negative position gives a negative index.
    return colorList[colorPosition % colorList.size]
}

@Composable
fun rememberNeonColorForPosition(colorPosition: Int): Color {
    val colorList = arrayListOf(Sage, NeonPink, NeonPurple, Cantaloupe)
    // Same wrapping over four colours: position 5 gives NeonPink.
    return colorList[colorPosition % colorList.size]
}

@Composable
fun RememberLifeCycle(
    onStart: () -> Unit = {},
    onCreate: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is built once per owner, so keeping each callback in updated state lets it call
    // the newest lambdas without re-registering.
    val onStartState = rememberUpdatedState(onStart)
    val onCreateState = rememberUpdatedState(onCreate)
    val onResumeState = rememberUpdatedState(onResume)
    val onPauseState = rememberUpdatedState(onPause)
    val onStopState = rememberUpdatedState(onStop)
    val onDestroyState = rememberUpdatedState(onDestroy)
    // A new owner disposes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> onCreateState.value.invoke()
                Lifecycle.Event.ON_START -> onStartState.value.invoke()
                Lifecycle.Event.ON_RESUME -> onResumeState.value.invoke()
                Lifecycle.Event.ON_PAUSE -> onPauseState.value.invoke()
                Lifecycle.Event.ON_STOP -> onStopState.value.invoke()
                Lifecycle.Event.ON_DESTROY -> onDestroyState.value.invoke()
                else -> {}
            }
        }
        // A newly added observer receives events up to the current state, so onCreate, onStart and
        // onResume may fire at once.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // Stops callbacks once the composable leaves composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
